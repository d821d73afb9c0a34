/*
 * Holds one entry's group, offset, label, order and enabled flag, plus a numeric code chosen by a
 * selector at construction.
 */
package model;

// Plain data holder; the constructor maps a selector to a fixed code
public final class Entry {

    public int code;
    public int group;
    public int offset;
    public int span;
    public boolean enabled;
    public int index;
    public String label;

    public Entry(int methodSelector, int groupIdentifier, int offsetInGroup, String label, int sequenceIndex, boolean isEnabled) {
        // Selectors 0 through 6 each set a fixed code; any other value, such as 7 or -1, leaves
        // code at 0.
        switch (methodSelector) {
            case 0:
                code = 647;
                break;
            case 1:
                code = 1182;
                break;
            case 2:
                code = 1181;
                break;
            case 3:
                code = 643;
                break;
            case 4:
                code = 645;
                break;
            case 5:
                code = 676;
                break;
            case 6:
                code = 1119;
        }

        // span is never assigned here, so it stays 0.
        this.group = groupIdentifier;
        this.offset = offsetInGroup;
        this.label = label;
        this.index = sequenceIndex;
        this.enabled = isEnabled;
    }

    /**
     * Leaves every field at its default: zeros, false and a null label.
     */
    public Entry() {
    }
}
