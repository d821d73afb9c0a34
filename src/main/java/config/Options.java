/*
 * Mutable public holder; the constructor leaves name empty rather than null.
 */
package config;

public final class Options {
    public String name;
    public int flags;
    public Entry entry;
    public int size;
    public int version;

    public Options() {
        name = "";
    }
}
