/*
 * Changes the selected entry in response to keypad steps or pointer taps, but only while selection
 * mode is on and Input.overlay is null. Each selection change resets the new entry's preview and
 * detail, calls reload(), refreshes the tabs and sets Game.focusIndex to 0, and both input buffers
 * are cleared at the end of each pass.
 */
package app.io;

public final class SequenceWorker {

    // Moves the selection with the keypad or the pointer while no overlay is shown.
    public final void processPending() {
        if (Game.selectionMode
                && Input.overlay
                == null) {
            // While keys[8] is set, both keypad steps are skipped, but a tap is still handled
            // below.
            if (!Input.keys[8]) {
                // keys[4] is tested first, so it wins when keys[4] and keys[6] are both set.
                if (Input.keys[4]) {
                    // Step back, wrapping to the last item.
                    Game.focusIndex = -1;
                    int index = Game.selectedIndex
                            - 1;
                    Game.selectedIndex = index;
                    // Example with 5 items: index 0 minus 1 gives -1, which wraps to 4.
                    if (index < 0) {
                        Game.selectedIndex = items.size()
                                - 1;
                    }
                    Entry entry = Game.currentEntry();
                    Game.currentEntry().preview = null;
                    entry.detail = null;
                    reload();
                    // Scrolls to the chosen row's offset, for example index 4 times itemHeight.
                    Game.list.scrollTo(Game.selectedIndex
                            * Game.list.itemHeight);
                    Game.tabs.refresh();
                    Game.focusIndex = 0;
                } else if (Input.keys[6]) {
                    // Step forward, wrapping to the first item.
                    Game.focusIndex = -1;
                    int index = Game.selectedIndex
                            + 1;
                    Game.selectedIndex = index;
                    // Example with 5 items: index 4 plus 1 gives 5, which wraps to 0.
                    if (index >= items.size()) {
                        Game.selectedIndex = 0;
                    }
                    Entry entry = Game.currentEntry();
                    Game.currentEntry().preview = null;
                    entry.detail = null;
                    reload();
                    Game.list.scrollTo(Game.selectedIndex
                            * Game.list.itemHeight);
                    Game.tabs.refresh();
                    Game.focusIndex = 0;
                }
            }
            if (Input.tapped) {
                Cell cell = Game.list.cellUnderPointer();
                if (!cell.locked
                        && !cell.hidden) {
                    Cell tab = Game.tabs.tabUnderPointer();
                    // Focus moves to the tab under the pointer only if that tab is locked or
                    // hidden.
                    if ((tab.locked
                            || tab.hidden)
                            && Game.focusIndex
                            != tab.index) {
                        Game.focusIndex = tab.index;
                    }
                } else if (Game.selectedIndex
                        != cell.index) {
                    int index = cell.index;
                    Game.selectedIndex = index;
                    // An index past the end of items sets the selection to -1.
                    if (index >= items.size()) {
                        Game.selectedIndex = -1;
                    }
                    Entry entry = Game.currentEntry();
                    Game.currentEntry().preview = null;
                    entry.detail = null;
                    reload();
                    Game.tabs.refresh();
                    Game.focusIndex = 0;
                }
            }
            Input.clearKeys();
            Input.clearPointer();
        }
    }
}
