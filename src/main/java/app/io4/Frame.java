package app.io4;

/** One frame of a sprite's animation: the image id drawn and its offset from the owner's spot. */
public final class Frame {
    public short imageId;
    public byte dx;
    public byte dy;

    public Frame(int imageId, int dx, int dy) {
        // Values are narrowed by the casts: an offset outside -128..127 wraps, so dx 130 becomes
        // -126.
        this.imageId = (short) imageId;
        this.dx = (byte) dx;
        this.dy = (byte) dy;
    }
}
