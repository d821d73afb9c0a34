package model;

public final class Tile
{
    /**
     * Every new tile starts disabled, because the constructor never sets this.
     */
    public boolean enabled = false;
    public short   width;
    public short   height;
    public String  label;

    /**
     * Creates a tile with the given label and size.
     *
     * @param label       Label.
     * @param width       The tile width.
     * @param height      The tile height.
     */
    public Tile(final String label,
                final short  width,
                final short  height)
    {
        // Sizes and label are stored unchecked, so negative values and null pass through.
        this.width  = width;
        this.height = height;
        this.label  = label;
    }
}
