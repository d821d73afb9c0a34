/*
 * Handles one frame of menu input when the menu is enabled and no screen is open. Input slots 4
 * and 6 step the selected index back or forward with wraparound. A mouse press either selects the
 * hovered primary-list slot or records the hovered secondary-list slot's index in lastIndex. Each
 * selection change clears the current entry's attachment and cache, rebuilds, and updates the
 * secondary view. The frame ends with the input calls at the bottom.
 */
package app;

public final class ListCursorExcerpt {

    public final void advance() {
        if (MenuState.enabled
                && Input.screen
                == null) {
            // While slot 8 is pressed, neither keyboard step runs, but the mouse handling below
            // still does.
            if (!Input.pressed[8]) {
                if (Input.pressed[4]) {
                    // step back, wrapping around to the last entry
                    MenuState.lastIndex = -1;
                    int index = MenuState.selectedIndex
                            - 1;
                    MenuState.selectedIndex = index;
                    // Wraparound example: with five entries, index 0 minus 1 gives -1, which
                    // becomes 4. With an empty list the result stays -1.
                    if (index < 0) {
                        MenuState.selectedIndex = entries.size()
                                - 1;
                    }
                    Entry out = MenuState.current();
                    MenuState.current().attachment = null;
                    out.cache = null;
                    rebuild();
                    // The scroll offset is the index times the row height, so index 3 with
                    // rowHeight 20 scrolls to 60.
                    MenuState.primary.scrollTo(MenuState.selectedIndex
                            * MenuState.primary.rowHeight);
                    MenuState.secondary.update();
                    MenuState.lastIndex = 0;
                } else if (Input.pressed[6]) {
                    // step forward, wrapping around to the first entry
                    MenuState.lastIndex = -1;
                    int index = MenuState.selectedIndex
                            + 1;
                    MenuState.selectedIndex = index;
                    // With five entries, index 4 plus 1 gives 5, which is not below the size, so
                    // selection wraps to 0.
                    if (index >= entries.size()) {
                        MenuState.selectedIndex = 0;
                    }
                    Entry out = MenuState.current();
                    MenuState.current().attachment = null;
                    out.cache = null;
                    rebuild();
                    MenuState.primary.scrollTo(MenuState.selectedIndex
                            * MenuState.primary.rowHeight);
                    MenuState.secondary.update();
                    MenuState.lastIndex = 0;
                }
            }
            if (Input.mouseDown) {
                Slot hovered = MenuState.primary.getHovered();
                // If the hovered primary slot is neither active nor highlighted, the secondary
                // list's hovered slot is checked instead.
                if (!hovered.active
                        && !hovered.highlighted) {
                    Slot other = MenuState.secondary.getHovered();
                    if ((other.active
                            || other.highlighted)
                            && MenuState.lastIndex
                            != other.index) {
                        MenuState.lastIndex = other.index;
                    }
                } else if (MenuState.selectedIndex
                        != hovered.index) {
                    // select the clicked entry
                    int index = hovered.index;
                    MenuState.selectedIndex = index;
                    // A clicked slot index past the end sets -1 rather than wrapping. Unlike the
                    // keyboard paths, this path does not scroll.
                    if (index >= entries.size()) {
                        MenuState.selectedIndex = -1;
                    }
                    Entry out = MenuState.current();
                    MenuState.current().attachment = null;
                    out.cache = null;
                    rebuild();
                    MenuState.secondary.update();
                    MenuState.lastIndex = 0;
                }
            }
            // These calls run on every enabled frame with no screen open, whether or not the
            // selection changed.
            Input.updatePressed();
            Input.endFrame();
        }
    }
}
