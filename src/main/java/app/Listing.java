/*
 * Holds one listing's data, with the title and description pre-wrapped into arrays of lines by the
 * title and body fonts of Ui.
 */
package app;

public final class Listing {
    public String[] titles;
    public String[] descriptions;
    public String[] aliases;
    public int type;
    public short[] codes;
    public short flags;

    public Listing(byte kind, String title, String description, String[] allAliases, short[] allCodes, short f) {
        // The byte kind widens to int with its sign kept, so negative kinds stay negative.
        type = kind;
        // Title and description are split into lines for a width of 155
        titles = Ui.titleFont.wrapText(title, 155);
        descriptions = Ui.bodyFont.wrapText(description, 155);
        aliases = allAliases;
        codes = allCodes;
        flags = f;
    }
}
