package app;

public final class StateTracker {

    public final void clearState() {
        if (Menu.visible && Input.focusedWidget == null) {
            // Holding key 8 suppresses keyboard stepping but not clicks.
            if (!Input.keysDown[8]) {
                // key 4 steps the selection back, key 6 steps it forward; both wrap around
                if (Input.keysDown[4]) {
                    // The highlight is cleared during the change and reset to the first row
                    // afterwards.
                    Menu.hoverIndex = -1;
                    int index = Menu.selectedIndex - 1;
                    Menu.selectedIndex = index;
                    if (index < 0) {
                        // With no entries this leaves the selection at -1.
                        Menu.selectedIndex = entries.size() - 1;
                    }
                    // Both caches of the newly selected entry are dropped before reloadEntries
                    // runs.
                    Entry buffer = Menu.getSelected();
                    Menu.getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    // Scroll offset is row index times row height; index 3 with 20-pixel rows
                    // scrolls to 60.
                    Menu.listPane.scrollTo(Menu.selectedIndex * Menu.listPane.rowHeight);
                    Menu.detailPane.resetScroll();
                    Menu.hoverIndex = 0;
                } else if (Input.keysDown[6]) {
                    Menu.hoverIndex = -1;
                    int index = Menu.selectedIndex + 1;
                    Menu.selectedIndex = index;
                    if (index >= entries.size()) {
                        Menu.selectedIndex = 0;
                    }
                    Entry buffer = Menu.getSelected();
                    Menu.getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    Menu.listPane.scrollTo(Menu.selectedIndex * Menu.listPane.rowHeight);
                    Menu.detailPane.resetScroll();
                    Menu.hoverIndex = 0;
                }
            }

            // a click on the list selects its node, a click on the detail pane only moves the highlight
            if (Input.clicked) {
                Node node = Menu.listPane.getHoveredNode();
                if (!node.clicked && !node.pressed) {
                    Node child = Menu.detailPane.getHoveredNode();
                    if ((child.clicked || child.pressed) && Menu.hoverIndex != child.index) {
                        Menu.hoverIndex = child.index;
                    }
                } else if (Menu.selectedIndex != node.index) {
                    int index = node.index;
                    Menu.selectedIndex = index;
                    // An out-of-range clicked index does not wrap; it becomes -1.
                    if (index >= entries.size()) {
                        Menu.selectedIndex = -1;
                    }
                    Entry buffer = Menu.getSelected();
                    Menu.getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    Menu.detailPane.resetScroll();
                    Menu.hoverIndex = 0;
                }
            }

            // Input is polled and flushed only while the menu is visible and unfocused.
            Input.pollKeys();
            Input.flush();
        }
    }
}
