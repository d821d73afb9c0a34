/*
 * Plain holder of public fields with no methods; callers read and write each field directly.
 */
package app.io6;

public final class Meta {
    public Node[] children;
    public int depth;
    public byte flags;
    public String[] names;
    public String title;
    public int version;
    public int count;
}
