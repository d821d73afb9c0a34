/*
 * Draws a cached image at a pixel point fixed from grid cell coordinates at construction. The
 * image is chosen by count on each draw and skipped when rendering is suppressed or nothing is
 * cached.
 */
package app.io6;

import javax.microedition.lcdui.Image;

public final class Sprite
{

    public int count;
    private int x;
    private int y;

    public Sprite(int i, int j)
    {
        // Cells are 24 pixels, e.g. i=2 gives x=60, j=1 gives y=51.
        x = i * 24 + 12;
        y = j * 24 + 24 + 3;
    }

    private Object lookup()
    {
        // The cache key is count's decimal string.
        Object obj = SpriteCache.images.get(String.valueOf(count));
        if(obj == null)
        {
            obj = null;
        }
        return obj;
    }

    public final void draw(GameGraphics g)
    {
        if(RenderFlags.suppressed || lookup() == null)
        {
            return;
        } else
        {
            g.drawImage((Image)lookup(), x, y, 33);
            return;
        }
    }
}
