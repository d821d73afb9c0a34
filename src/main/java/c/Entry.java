/*
 * Pairs a name with a Handler and a count; the name-only constructor defaults these to
 * Handler.DEFAULT and 20.
 */
package c;

public final class Entry {
    public Handler handler;
    public String name;
    public int count;

    public Entry() {
    }

    public Entry(String name) {
        this.handler = Handler.DEFAULT;
        this.name = name;
        this.count = 20;
    }

    public Entry(String name, Handler handler, int count) {
        this.handler = handler;
        this.name = name;
        this.count = count;
    }
}
