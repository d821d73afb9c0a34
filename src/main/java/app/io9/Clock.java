package app.io9;

import javax.microedition.lcdui.Image;

/**
 * Holds the time of its creation together with an offset, id, flag and icon.
 */
public final class Clock {
	public long startTime;
	public long offset = 0;
	public int id;
	public byte flag;
	public Image icon = null;

	public Clock()
	{
		// Fixed once, at construction, in wall-clock milliseconds; later system clock changes skew
		// differences.
		startTime = System.currentTimeMillis();
	}
}
