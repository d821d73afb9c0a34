/*
 * Holds counters, effect frames and codes, recording its creation time in milliseconds as
 * startTime and starting total at zero.
 */
package app;

import app.io5.EffectFrame;

public final class ItemHolder {
    public Counters[] items;
    public EffectFrame[] extras;
    public short[] codes;
    public long startTime;
    public long total;

    public ItemHolder() {
        this.total = 0;
        this.startTime = System.currentTimeMillis();
    }
}
