/*
 * Mutable holder pairing a string with short start and end values.
 */
package io;

public final class TextRange {
    public short start, end;
    public String text;
    /**
     * The constructor never sets this, so it starts false.
     */
    public boolean flag = false;

    public TextRange(String text, short start, short end) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
