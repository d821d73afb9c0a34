/*
 * Runs one input step for a list-and-detail selection kept in the shared State, only while
 * State.enabled is set and Input.screen is null. Key flags step State.index back or forward with
 * wraparound, and a click either selects a list row or stores a detail row in State.links. Each
 * selection change clears the current node's value and cache, calls resetState and refreshes the
 * views.
 */
package layout;

public final class LayoutPass {

    // Moves the selection with the keys or the mouse while no screen is open.
    public final void newNode() {
        if (State.enabled
                && Input.screen == null) {
            // Key flag 8 blocks keyboard stepping but leaves the click handling below active.
            if (!Input.keys[8]) {
                if (Input.keys[4]) {
                    // State.links is held at -1 while the selection changes and set to 0 after the
                    // views refresh.
                    State.links = -1;
                    int index = State.index
                            - 1;
                    State.index = index;
                    // With index 0 and 5 items, stepping back gives -1, which wraps to 4.
                    if (index < 0) {
                        // Wrap around to the last item.
                        State.index = items.size()
                                - 1;
                    }
                    Node node = State.currentNode();
                    State.currentNode().value = null;
                    node.cache = null;
                    resetState();
                    // The scroll offset is row index times row height, so index 3 with 20-high
                    // rows scrolls to 60.
                    State.listView.scrollTo(State.index
                            * State.listView.rowHeight);
                    State.detailView.refresh();
                    State.links = 0;
                } else if (Input.keys[6]) {
                    State.links = -1;
                    int index = State.index
                            + 1;
                    State.index = index;
                    if (index >= items.size()) {
                        // Wrap around to the first item.
                        State.index = 0;
                    }
                    Node node = State.currentNode();
                    State.currentNode().value = null;
                    node.cache = null;
                    resetState();
                    State.listView.scrollTo(State.index
                            * State.listView.rowHeight);
                    State.detailView.refresh();
                    State.links = 0;
                }
            }
            if (Input.clicked) {
                Entry entry = State.listView.getEntry();
                // A click outside the list row goes to the detail view, whose hovered or pressed
                // row index is stored in State.links only if it differs.
                if (!entry.hovered
                        && !entry.pressed) {
                    Entry detailEntry = State.detailView.getEntry();
                    if ((detailEntry.hovered
                            || detailEntry.pressed)
                            && State.links
                            != detailEntry.index) {
                        State.links = detailEntry.index;
                    }
                } else if (State.index
                        != entry.index) {
                    int index = entry.index;
                    State.index = index;
                    // An index at or past the item count becomes -1 here instead of wrapping.
                    if (index >= items.size()) {
                        State.index = -1;
                    }
                    Node node = State.currentNode();
                    State.currentNode().value = null;
                    node.cache = null;
                    resetState();
                    State.detailView.refresh();
                    State.links = 0;
                }
            }
            // Input is released on every enabled pass, whether or not the selection changed.
            Input.releaseKeys();
            Input.releaseMouse();
        }
    }
}
