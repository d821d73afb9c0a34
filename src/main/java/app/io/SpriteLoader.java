package app.io;

import app.io4.Frame;
import app.io4.Sprite;

/**
 * Builds the select screen's character parts. The tree holds no part data: a part is its eight
 * frames, each showing the image of the part's id at the pose point.
 */
public final class SpriteLoader {
    /** Frame index, x shift and y shift of each layer (body, overlay, top, back) of each pose. */
    public static int[][][] poseOffsets = {{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}}};
    /** The part being built, null before a load. */
    private static Sprite current;

    /** Starts a new load. */
    public static void reset() {
        current = null;
    }

    public static Sprite load(int id) {
        // Each call makes a new sprite of eight frames, all drawing image id at offset zero.
        // poseOffsets is not read here.
        current = new Sprite();
        current.frames = new Frame[8];
        for (int i = 0; i < current.frames.length; i++) {
            current.frames[i] = new Frame(id, 0, 0);
        }
        return current;
    }
}
