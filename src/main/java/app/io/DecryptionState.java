/*
 * Mutable holder for one decoding pass: a data array with a read index, a stream context, block
 * entries, a buffer with its length, and four block slots.
 */
package app.io;

public final class DecryptionState
{

    public byte data[];
    public int index;
    public StreamContext context = new StreamContext();
    public BlockEntry entries[];
    public byte buffer[];
    public int length;
    public byte blocks[][];
    public boolean initialized;

    public DecryptionState()
    {
        new StreamContext();
        // The four block rows start as null and each must be allocated before use.
        blocks = new byte[4][];
        initialized = false;
    }
}
