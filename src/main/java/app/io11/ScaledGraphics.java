/*
 * Wraps an LCDUI Graphics so callers draw in logical units: drawing and clipping values are
 * multiplied by the shared static divisor before reaching the wrapped Graphics, while translation
 * offsets and image sizes read back are divided by it. The static fields are set by cinitclone
 * during class initialization and zeroed by clears. The graphics field must be set before any
 * instance method runs.
 */
package app.io11;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps a Graphics and multiplies coordinates and sizes by {@link #divisor};
 * translation and image sizes are divided by it.
 */
public final class ScaledGraphics
{
	/**
	 * The one-argument constructor sets this; the no-argument constructor leaves it null.
	 */
	public Graphics graphics;
	
	static
	{
		Static.regClass(51);
		app.io11.ScaledGraphics.cinitclone();
	}
	
	public static void cinitclone() 
	{
		// With divisor 1, every multiplication and division in this class passes values through
		// unchanged.
		scaleFactor = 2;
		divisor = 1;
		baseOffset = 1;
	}
	
	
	
	public static int imageWidth(Image image)
	{
		// Integer division truncates: with divisor 2, a 15-pixel image reports 7.
		return image.getWidth() / ScaledGraphics.divisor;
	}
	
	public static int imageHeight(Image image)
	{
		return image.getHeight() / ScaledGraphics.divisor;
	}
	
	public ScaledGraphics()
	{
	}
	
	public ScaledGraphics(Graphics g)
	{
		graphics = g;
	}
	
	public final int translateX()
	{
		return graphics.getTranslateX() / divisor;
	}
	
	public final int translateY()
	{
		return graphics.getTranslateY() / divisor;
	}
	
	public final void translate(int x, int y)
	{
		// Multiplied here and divided in translateX and translateY, so logical offsets read back
		// in logical units.
		graphics.translate(x * divisor, y * divisor);
	}
	
	public final void setColor(int color)
	{
		graphics.setColor(color);
	}
	
	public final void setClip(int x, int y, int w, int h) 
	{
		graphics.setClip(x * divisor, y * divisor, w * divisor, h * divisor);
	}
	
	public final void drawLine(int x1, int y1, int x2, int y2)
	{
		graphics.drawLine(x1 * divisor, y1 * divisor, x2 * divisor, y2 * divisor);
	}

	public final void drawRect(int x, int y, int w, int h)
	{
		graphics.drawRect(x * divisor, y * divisor, w * divisor, h * divisor);
	}
	
	public final void fillRect(int x, int y, int w, int h)
	{
		graphics.fillRect(x * divisor, y * divisor, w * divisor, h * divisor);
	}
	
	// Draws the full ellipse inside the given bounds
	public final void drawArc(int x, int y, int w, int h)
	{
		graphics.drawArc(x * divisor, y * divisor, w * divisor, h * divisor, 0, 360);
	}
	
	public final void drawRoundRect(int x, int y, int w, int h, int r1, int r2)
	{
		graphics.drawRoundRect(x * divisor, y * divisor, w * divisor, h * divisor, r1 * divisor, r2 * divisor);
	}
	
	public final void fillRoundRect(int x, int y, int w, int h, int r1, int r2)
	{
		graphics.fillRoundRect(x * divisor, y * divisor, w * divisor, h * divisor, r1 * divisor, r2 * divisor);
	}
	
	public final void drawImage(Image image, int x, int y, int anchor)
	{
		// Only the position is scaled; the image keeps its own size.
		graphics.drawImage(image, x * divisor, y * divisor, anchor);
	}
	
	public final void drawRegion(Image image, int x, int y, int w, int h, int transform, int dx, int dy, int anchor)
	{
		graphics.drawRegion(image, x * divisor, y * divisor, w * divisor, h * divisor, transform, dx * divisor, dy * divisor, anchor);
	}
	
	public static void clears()
	{
		// Once divisor is 0, scaled values become 0 and the dividing methods throw
		// ArithmeticException until cinitclone runs again.
		scaleFactor = divisor = baseOffset = 0;
	}
	
	public static int scaleFactor;
	public static int divisor;
	public static int baseOffset;
	
}
