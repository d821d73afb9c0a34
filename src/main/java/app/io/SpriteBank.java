package app.io;

import app.io4.Sprite;

/** The character parts by id. */
public final class SpriteBank {
    public static Sprite[] sprites = new Sprite[64];

    static {
        // All 64 parts are built the first time the class is used.
        for (int i = 0; i < sprites.length; i++) {
            SpriteLoader.reset();
            sprites[i] = SpriteLoader.load(i);
        }
    }
}
