/*
 * Stores its creation time in milliseconds, plus count, icon, level and elapsed fields that
 * callers set.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Clock
{
	public  long startTime;
	public  int  count;
	public  Image icon     = null;
	public  byte level;
	public  long elapsed = 0;
	
	public Clock()
	{
		startTime = System.currentTimeMillis();
	}
}
