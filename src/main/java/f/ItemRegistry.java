/*
 * Holds a list of items and passes each call (release with camera offsets, reset, draw) on to
 * every non-null item in list order, while reset also drops items that report themselves expired.
 */
package f;

public class ItemRegistry {
    public ItemList items;

    public ItemRegistry() {
        this.items = new ItemList();
    }

    public final void release(Context ctx, int camX, int camY) {
        for (int i = 0; i < this.items.size(); i++) {
            Item it = (Item)this.items.elementAt(i);
            if (it != null) {
                it.release(ctx, camX, camY);
            }
        }
    }

    public final void reset(byte mode, int setting) {
        for (int i = 0; i < this.items.size(); i++) {
            Item it = (Item)this.items.elementAt(i);
            if (it != null) {
                it.release();
                if (it.isExpired) {
                    this.items.removeElement(it);
                    // Step back after removal so the element that shifted down into slot i is not
                    // skipped.
                    i--;
                }
            }
        }

        // Either of these mode/setting pairs clears all remaining items once pruning is done.
        if (mode == 0 && setting == 0xE) {
            this.items.removeAllElements();
        }

        if (mode == 1 && setting == 0) {
            this.items.removeAllElements();
        }
    }

    public final void draw(Context ctx, int w, int h) {
        for (int i = 0; i < this.items.size(); i++) {
            Item it = (Item)this.items.elementAt(i);
            if (it != null) {
                it.draw(ctx, w, h);
            }
        }
    }
}
