/*
 * A start and end pair where width is set to end rather than end minus start; closed starts false
 * and depth 3.
 */
package app.io;

public final class Range {

    public int width;

    public int start;

    public int end;

    public boolean closed;

    public int depth = 3;

    public Range(int start, int end) {
        this.start = start;
        width = end;
        this.end = end;
        closed = false;
    }
}
