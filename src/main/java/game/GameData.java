package game;

import app.io4.Sprite;

/** The game's tables the server sends: the NPCs by id, the body part banks. */
public final class GameData {
    public static Npc[] npcs = new Npc[0];
    public static Sprite[] parts = new Sprite[0];
}
