/*
 * Records its creation time, with the image null and the offset zero until callers set them.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Timing {
    public long startTime;
    public int mode;
    public Image image;
    public byte kind;
    public long offset;

    public Timing() {
        image = null;
        offset = 0L;
        startTime = System.currentTimeMillis();
    }
}
