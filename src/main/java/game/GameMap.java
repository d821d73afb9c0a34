package game;

/** The map and zone the player is on, as the server last told them (net.Connection keeps them). */
public final class GameMap {
    public static int currentMapId = -1;
    public static int currentZoneId = -1;
}
