/*
 * Holds one item's attributes, which the constructor sets and which stay public and mutable, plus
 * two range checks on the kind field.
 */
package model;

public final class ItemSpec {
    public short code, size, weight;
    public byte kind, group, level;
    public String label, name;
    public boolean enabled;

    public ItemSpec(short c, byte k, byte g, String l, String n, byte lv, short sz, short wt, boolean on){
        code=c; kind=k; group=g; label=l; name=n; level=lv; size=sz; weight=wt; enabled=on;
    }

    /**
     * True for kind 0 through 15 inclusive; level itself is never read.
     */
    public final boolean isLevelInRange(){ return kind>=0&&kind<=15; }
    public final boolean isLevelInUpperRange(){ return kind>=23&&kind<=25; }
}
