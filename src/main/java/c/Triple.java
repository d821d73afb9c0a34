/*
 * Narrows three ints to shorts, storing mid in x, hi in y and lo in z.
 */
package c;

public final class Triple {
    public byte flag;
    public short x;
    public short y;
    public short z;
    public byte tag;

    public Triple(int hi, int lo, int mid) {
        this.flag = (byte)0;
        this.x = (short)mid;
        this.y = (short)hi;
        this.z = (short)lo;
    }
}
