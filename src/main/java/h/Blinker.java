/*
 * Draws a sprite under a gray square that shrinks as a timeout runs, clearing visible once it
 * ends; index, level and mode return Overrides values when their forced flag is set.
 */
package h;

public final class Blinker
{
	public Segment[] segments;
	public Sprite sprite;
	public long startTime;
	public int timeout;
	public int count;
	public int baseIndex;
	public int baseLevel;
	public int baseMode;
	public int width;
	public int height;
	public short flags;
	public boolean visible = false;

	public final int index()
	{
		if (Overrides.indexForced)
			return Overrides.forcedIndex;
		else
			return baseIndex;
	}

	public final void draw(int x, int y, Painter g)
	{
		SpriteRenderer.draw(g, sprite.image, x, y, 0, Anchors.CENTER);
		long elapsed = System.currentTimeMillis() - startTime;
		
		if (elapsed < timeout)
		{
			g.setColor(0x00333333);
			
			// While visible, frames whose count mod 6 is 3 to 5 use the lighter gray, so the
			// square blinks.
			if (visible && Clock.frameCount % 6 > 2)
				g.setColor(0x00444444);
			
			// overlay shrinks from the top as the timeout runs out
			int step = (int)(elapsed * 18L / timeout);
			// At half the timeout, step is 9, leaving the bottom nine rows covered.
			g.fillRect(x - 9, y - 9 + step, 18, 18 - step);
		}
		else
			visible = false;
	}
	
	public final boolean isDue()
	{
		// Same test as draw, but leaves visible unchanged.
		return System.currentTimeMillis()-startTime<timeout;
	}
	
	public final int level()
	{
		if (Overrides.levelForced)
			return Overrides.forcedLevel;
		else
			return baseLevel;
	}
	
	public final int mode()
	{
		if (Overrides.modeForced)
			return Overrides.forcedMode;
		else
			return baseMode;
	}
}
