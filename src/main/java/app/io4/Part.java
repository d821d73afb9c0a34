package app.io4;

/** One piece of a body part (head, body or legs): the image id drawn and its offset. */
public final class Part {
    public short spriteId;
    public short offsetX;
    public short offsetY;

    public Part(int spriteId, int offsetX, int offsetY) {
        this.spriteId = (short) spriteId;
        this.offsetX = (short) offsetX;
        this.offsetY = (short) offsetY;
    }
}
