package game;

import app.Settings;

/**
 * The texts the screens show, in the chosen language (0 Vietnamese, 1 English; "indLanguage").
 */
public final class Texts {
    public static int language;

    /**
     * Indexed by language: place 0 must stay Vietnamese and place 1 English.
     */
    public static String[] languageNames = {"Tiếng Việt", "English"};
    public static String languageTitle;
    public static String selectLabel;
    public static String backLabel;
    public static String okLabel;
    public static String title;
    public static String okLabelItem;
    public static String backLabelItem;
    public static String defaultMessage;
    public static String loginLabel;
    public static String playLabel;
    public static String accountsLabel;
    public static String serverLabel;
    public static String updateLabel;
    public static String guestWarning;
    public static String menuLabel;
    public static String chatLabel;
    public static String itemsLabel;
    public static String connectFailed;
    public static String disconnected;
    public static String sendLabel;
    public static String deleteLabel;
    public static String autoLabel;
    public static String autoOffLabel;
    /** The select screen's "name" and "level" captions. */
    public static String[] slotLabels;
    public static String charactersLabel;
    public static String zoneLabel;
    public static String okazaLabel;
    /** The titles of the text boxes that "Auto Nhận", "Lôi win", "Dẫn trẻ" and "Tự đánh" take their settings from. */
    public static String nhanInput;
    public static String arenaInput;
    public static String healInput;
    public static String pkListInput;
    public static String listLabel;

    static {
        // Any stored value other than 1 falls back to Vietnamese, so reload only ever sees 0 or 1.
        language = Settings.getInt("indLanguage") == 1 ? 1 : 0;
        // Runs when the class loads, so every label holds text before any screen first reads it.
        reload();
    }

    /** Loads the texts of the current language. */
    public static void reload() {
        // Every label is reassigned, so after changing language the fields must be read again. Any
        // value but 0 gives English.
        boolean vi = language == 0;
        languageTitle = vi ? "Ngôn ngữ" : "Language";
        selectLabel = vi ? "Chọn" : "Select";
        backLabel = vi ? "Thoát" : "Exit";
        okLabel = vi ? "Chọn" : "Select";
        title = vi ? "Đóng" : "Close";
        okLabelItem = vi ? "Đồng ý" : "OK";
        backLabelItem = vi ? "Quay lại" : "Back";
        defaultMessage = vi ? "Xin chờ..." : "Please wait...";
        loginLabel = vi ? "Đăng nhập" : "Log in";
        playLabel = vi ? "Chơi ngay" : "Play now";
        accountsLabel = vi ? "Tài khoản" : "Accounts";
        serverLabel = vi ? "Máy chủ: " : "Server: ";
        updateLabel = vi ? "Cập nhật" : "Update";
        // The same word in both languages.
        menuLabel = "Menu";
        chatLabel = "Chat";
        itemsLabel = vi ? "Hành trang" : "Items";
        connectFailed = vi ? "Không kết nối được máy chủ." : "Cannot connect to the server.";
        disconnected = vi ? "Mất kết nối." : "Disconnected.";
        sendLabel = vi ? "Gửi" : "Send";
        deleteLabel = vi ? "Xóa" : "Delete";
        autoLabel = "Auto";
        autoOffLabel = vi ? "Tắt auto" : "Auto off";
        // A new array on each reload, so a screen that kept the old array keeps the old words.
        slotLabels = vi ? new String[] {"Tên", "Cấp"} : new String[] {"Name", "Level"};
        charactersLabel = vi ? "Nhân vật" : "Characters";
        zoneLabel = vi ? "Đổi khu" : "Change zone";
        okazaLabel = "Okaza";
        // The format the auto setting's text box expects; "[...]" marks the optional parts.
        nhanInput = vi ? "Tên mã,mã giờ phút [số] [tùy chọn] [chữ]" : "Name id,id hour minute [amount] [option] [text]";
        arenaInput = vi ? "Map khu tên,tên" : "Map zone name,name";
        healInput = vi ? "Dưới % HP % MP" : "Under HP % MP %";
        pkListInput = vi ? "Danh sách PK tên,tên" : "PK list name,name";
        listLabel = vi ? "Danh sách" : "List";
        guestWarning = vi ? "Tài khoản chơi ngay sẽ bị mất. Tiếp tục?" : "The play-now account will be lost. Continue?";
    }
}
