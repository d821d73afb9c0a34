/*
 * Holds an icon, type, size and timing; creation stamps the start time.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Entry {
	public Image	icon;
	public byte		type;
	public int		size;
	public long		startTime, elapsed;

	public Entry() {
		icon = null;
		elapsed = 0;
		startTime = System.currentTimeMillis();
	}
}
