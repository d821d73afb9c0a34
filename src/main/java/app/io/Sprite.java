package app.io;

/** A character part of the select screen's pose table: its frames, each an image id and the image's offset. */
public final class Sprite {
    public Frame[] frames;

    /** One frame of a part: the image id and where the image sits from the pose point. */
    public static final class Frame {
        public short image;
        public byte offsetX;
        public byte offsetY;
    }
}
