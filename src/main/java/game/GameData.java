package game;

/** The game's tables the server sends: the NPCs by id. */
public final class GameData {
    public static Npc[] npcs = new Npc[0];
}
