package model;

import javax.microedition.lcdui.Image;

public final class TimeStamp {

    /**
     * The time that this <i>TimeStamp</i> object was created, expressed in milliseconds.
     */
    public long startTime;
    public int index;
    public Image image = null;
    public byte flags;
    public long counter = 0;

    /**
     * Records wall-clock milliseconds at construction; image starts null and counter zero.
     */
    public TimeStamp() {
        startTime = System.currentTimeMillis();
    }
}
