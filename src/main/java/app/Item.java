package app;

public final class Item {
    public String titles[], names[], labels[];
    public int kind;
    public short values[], code;

    /**
     * Title and name are wrapped with different fonts, so their line counts can differ.
     */
    public Item(byte b, String s, String s2, String[] lbl, short[] vals, short c) {
        kind = b;
        // title and name text are wrapped to a width of 155
        titles = CustomFont.titleFont.wrap(s, 155);
        names = CustomFont.textFont.wrap(s2, 155);
        labels = lbl;
        values = vals;
        code = c;
    }
}
