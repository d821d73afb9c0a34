/*
 * Plain mutable entry whose fields callers set directly after construction.
 */
package io;

import javax.microedition.lcdui.Image;

public final class ResourceEntry
{
    public Image icon = null;

    public byte flags;

    public int size;

    public long offset = 0L;

    public long createdAt;

    public ResourceEntry()
    {
        super();
        // Epoch milliseconds at construction.
        createdAt = System.currentTimeMillis();
    }
}
