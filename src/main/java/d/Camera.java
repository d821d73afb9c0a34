package d;

/** The view's top-left corner on the map, in map pixels; the weather is placed against it. */
public final class Camera {
    /**
     * Static, so the whole game shares one camera position.
     */
    public static int x;
    public static int y;
}
