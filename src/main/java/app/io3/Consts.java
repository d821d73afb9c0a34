package app.io3;

/**
 * The built-in chat tabs: each array holds the tab's name, then the lines it opens with; and the
 * line a new private tab opens with.
 */
public final class Consts {
    /**
     * Index 0 is the tab's name. The rest are the lines it opens with.
     */
    public static String[] namesU = {"Thế giới", "Kênh chat của cả máy chủ."};
    public static String[] namesV = {"Bang", "Kênh chat của bang."};
    public static String[] namesW = {"Hệ thống", "Tin của hệ thống.", "Chọn một kênh để chat.",
            "Kênh riêng mở khi có tin nhắn riêng."};
    public static String[] namesX = {"Đội", "Kênh chat của đội."};
    public static String newEntryText = "Tin nhắn riêng";
}
