/*
 * Mutable point with width, height, frame and count fields; the no-argument constructor places it
 * at the origin.
 */
package game;

public final class Position
{
    public int height;
    public int width;
    public int x;
    public int y;
    public int frame = 0;
    public int count;

    public Position()
    {
        x = 0;
        y = 0;
    }

    public Position(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
