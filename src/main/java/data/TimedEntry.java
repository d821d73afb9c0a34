/*
 * Holds an entry stamped at construction with the current wall-clock time in milliseconds.
 */
package data;

import javax.microedition.lcdui.Image;

public final class TimedEntry {
	public long timestamp;
	public int index;
	public Image icon = null;
	public byte flag;
	public long elapsed = 0;

	public TimedEntry() {
		timestamp = System.currentTimeMillis();
	}
}
