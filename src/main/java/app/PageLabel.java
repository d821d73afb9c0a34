/*
 * Builds display text for a numbered page. The constructor takes a catalog entry by index from the
 * shared PageData.entries array, and both text methods pass that entry's title, "#" and the number
 * to Text.format.
 */
package app;

public final class PageLabel {
    public int number;
    public byte kind;
    public Catalog entry;

    public PageLabel(int p_idx, int p_num) {
        this.number = p_num;
        // p_idx must be a valid index into PageData.entries, or an ArrayIndexOutOfBoundsException
        // is thrown; the reference is read once here.
        entry = PageData.entries[p_idx];
    }

    public final String getLabel() {
        return Text.format(this.entry.title, "#", String.valueOf(this.number));
    }

    // Appends the covered range "(first-last)" whose width depends on the entry type
    public final String describe() {
        String desc;
        int type = this.entry.type;
        if (type == 0 || type == 1 || type == 21 || type == 22 || type == 23 || type == 24 || type == 25 || type == 26) {
            // The range ends at number and spans 50 values, so 100 gives (51-100); numbers below
            // 50 give a non-positive start, such as 40 giving (-9-40).
            desc = Text.format(this.entry.title, "#", String.valueOf(this.number)) + " (" + (this.number - 50 + 1) + "-" + this.number + ")";
        } else if (type == 6 || type == 7 || type == 8 || type == 9 || type == 19) {
            desc = Text.format(this.entry.title, "#", String.valueOf(this.number)) + " (" + (this.number - 10 + 1) + "-" + this.number + ")";
        } else if (type == 2 || type == 3 || type == 4 || type == 5 || type == 10 || type == 11 || type == 12 || type == 13 || type == 14 || type == 15 || type == 17 || type == 18 || type == 20) {
            desc = Text.format(this.entry.title, "#", String.valueOf(this.number)) + " (" + (this.number - 5 + 1) + "-" + this.number + ")";
        } else if (type == 16) {
            // The width is 3 here, so 12 gives (10-12).
            desc = new StringBuffer().append(Text.format(this.entry.title, "#", String.valueOf(this.number))).append(" (").append(this.number - 3 + 1).append("-").append(this.number).append(")").toString();
        } else {
            // Any type not listed above gets the formatted title with no range.
            desc = Text.format(this.entry.title, "#", String.valueOf(this.number));
        }
        return desc;
    }
}
