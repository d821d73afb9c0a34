/*
 * Records the wall-clock time in milliseconds at construction, alongside an offset, mode, count
 * and optional icon.
 */
package app;

import javax.microedition.lcdui.Image;

public final class StartTimer {
    public long startTime, offset = 0;
    public byte mode;
    public int count;
    public Image icon = null;

    public StartTimer() {
        startTime = System.currentTimeMillis();
    }
}
