package app.io;

public final class Frame
{
	// current frame dimension
	public int width;
	public int height;

	// current frame origin point
	public int originX;
	public int originY;

	// frame scroll value
	public int		scrollX = 0;
	public int		scrollY;

	/**
	 * Origin starts at 0,0 here; width and height stay 0 until assigned.
	 */
	public Frame() { originX = originY = 0; }

	public Frame(int x, int y)
	{
		originX = x;
		originY = y;
	}
}
