/*
 * Stamps its creation time in milliseconds, leaving mode, flag, image and offset for callers to
 * set.
 */
package app;

import javax.microedition.lcdui.Image;

public final class StartTimer {
    public int mode;
    public long startTime;
    public Image image = null;
    public byte flag;
    public long offset = 0L;
    public StartTimer() {
        startTime = System.currentTimeMillis();
    }
}
