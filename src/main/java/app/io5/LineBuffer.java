/*
 * Steps a shared cursor back or forward over items, driven by Owner's state flags and wrapping at
 * either end. Each move clears the current segment's preview and link, resets work, scrolls the
 * primary view and refreshes the secondary one. With sync enabled, it then reconciles the cursor
 * or flag with the two views' selections. All of this runs only while Holder is active and no
 * overlay is shown.
 */
package app.io5;

public final class LineBuffer {

    // Moves the cursor according to the state flags and keeps the secondary selection in step.
    public final void process() {
        if (Holder.active && Owner.overlay == null) {
            if (!Owner.stateFlags[8]) {
                if (Owner.stateFlags[4]) {
                    // Flag is -1 while the cursor moves and goes back to 0 once both views are
                    // updated.
                    Holder.flag = -1;
                    int i = Holder.cursor - 1;
                    Holder.cursor = i;
                    // From cursor 0 with five items, i is -1, so the cursor becomes 4; with no
                    // items it stays at -1.
                    if (i < 0) {
                        // wrap around to the last entry
                        Holder.cursor = items.size() - 1;
                    }
                    Segment segment = Holder.currentSegment();
                    Holder.currentSegment().preview = null;
                    segment.link = null;
                    resetWork();
                    // Scroll offset is cursor times page size, e.g. cursor 3 with page size 20
                    // scrolls to 120.
                    Holder.primary.scrollTo(Holder.cursor * Holder.primary.pageSize);
                    Holder.secondary.refresh();
                    Holder.flag = 0;
                } else if (Owner.stateFlags[6]) {
                    Holder.flag = -1;
                    int i = Holder.cursor + 1;
                    Holder.cursor = i;
                    if (i >= items.size()) {
                        // wrap around to the first entry
                        Holder.cursor = 0;
                    }
                    Segment segment = Holder.currentSegment();
                    Holder.currentSegment().preview = null;
                    segment.link = null;
                    resetWork();
                    Holder.primary.scrollTo(Holder.cursor * Holder.primary.pageSize);
                    Holder.secondary.refresh();
                    Holder.flag = 0;
                }
            }
            if (Owner.syncEnabled) {
                Node left = Holder.primary.selected();
                if (!left.empty && !left.separator) {
                    Node right = Holder.secondary.selected();
                    // Flag copies the secondary selection's index only when that node is empty or
                    // a separator.
                    if ((right.empty || right.separator) && Holder.flag != right.index) {
                        Holder.flag = right.index;
                    }
                } else if (Holder.cursor != left.index) {
                    int i = left.index;
                    Holder.cursor = i;
                    if (i >= items.size()) {
                        Holder.cursor = -1;
                    }
                    Segment segment = Holder.currentSegment();
                    Holder.currentSegment().preview = null;
                    segment.link = null;
                    resetWork();
                    Holder.primary.scrollTo(Holder.cursor * Holder.primary.pageSize);
                    Holder.secondary.refresh();
                    Holder.flag = 0;
                }
            }
            Owner.resetStates();
            Owner.finish();
        }
    }
}
