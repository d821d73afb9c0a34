package game;

import java.util.Vector;

/** One frame of a skill effect: the parts drawn behind (layer 0) and in front of the character. */
public final class EffectFrame {
    public Vector bottomParts;
    public Vector topParts;

    /**
     * Both vectors are kept as passed, not copied.
     */
    public EffectFrame(Vector bottomParts, Vector topParts) {
        this.bottomParts = bottomParts;
        this.topParts = topParts;
    }
}
