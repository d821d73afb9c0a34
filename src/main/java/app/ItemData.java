/*
 * Holds one item's kind, codes and text, splitting the label and description strings into arrays
 * when constructed.
 */
package app;

public final class ItemData {

    public String[] labels;
    public int kind;
    public String[] values;
    public short[] codes;
    public short code;
    public String[] aliases;

    public ItemData(byte ___kind, String ___label, String ___desc, String[] ___labels, short[] ___codes, short ___code) {
        this.kind = ___kind;

        this.labels = Texts.labelSplitter.split(___label, 155);

        this.aliases = Texts.descSplitter.split(___desc, 155);

        // The caller's arrays are kept by reference, so later changes to them show through here.
        this.values = ___labels;
        this.codes = ___codes;
        this.code = ___code;
    }

}
