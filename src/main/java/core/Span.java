/*
 * Mutable integer range from start to end, carrying extra state, primary, secondary and flag
 * fields.
 */
package core;

public final class Span {
    public int start;
    public int end;
    public int state = 0;
    public int primary;
    public int secondary;
    public int flags;

    public Span() {
        start = 0;
        end = 0;
    }

    public Span(int a, int b) {
        start = a;
        end = b;
    }
}
