/*
 * Three coordinates narrowed from ints to shorts, so out-of-range values wrap; kind and flag start
 * at 0.
 */
package app.io;

public final class Vector3 {

    public byte kind;

    public short z;

    public short y;

    public byte flag = 0;

    public short x;

    public Vector3(int x, int y, int z) {
        this.z = (short) z;
        this.y = (short) y;
        this.x = (short) x;
    }
}
