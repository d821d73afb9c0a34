/*
 * Menu entry that stores a default key, a target and the canvas size on entry, then on each input
 * pass either closes an open dialog, resets, opens a dialog or clears the menu and draws a status
 * line from that stored state.
 */
package app.io8;

public final class SelfAttackMenu extends BaseMenu {

    @Override
    protected final Item buildItem(
            Canvas canvas,
            int x,
            int y,
            Canvas overlay,
            boolean selected
    ) {
        Item item;
        // Selection changes only while the screen is visible and has items; both branches build an
        // item sized to the canvas.
        if (Screen.visible && Screen.items.size() > 0) {
            select(y, selected);
            item = BaseMenu.createItem(canvas.width, canvas.height);
        } else {
            item = BaseMenu.createItem(canvas.width, canvas.height);
        }
        return item;
    }

    @Override
    public final void onEnter() {
        super.onEnter();

        // handleInput reads these fields, so onEnter must run first; the canvas size is captured
        // only here.
        keyCode      = Config.defaultKey;
        target       = Config.defaultTarget;
        screenWidth  = Canvas.getInstance().width;
        screenHeight = Canvas.getInstance().height;
    }

    @Override
    public final String toString() {
        return "Tự đánh";
    }

    @Override
    public final void handleInput() {
        // Key codes 134 to 137 become the current selection
        if (keyCode == 134
                || keyCode == 135
                || keyCode == 136
                || keyCode == 137
        )
            Selection.current = keyCode;

        // An open dialog is handled first, then a ready, unblocked canvas resets, so the
        // default-key branch runs only when the dialog is blocked or the canvas is not ready.
        if (BaseMenu.isDialogOpen()) {
            if (Canvas.focused) {
                BaseMenu.closeDialog(true);
            }
        }
        else if (!BaseMenu.dialogBlocked
                && Canvas.getInstance().ready
        ) {
            reset();
        }
        else if (keyCode == Config.defaultKey && (enabled || target == Config.defaultTarget)) {
            openDialog(-1);
            moveSelection(-1, -1);
        }
        else {
            // The menu is cleared only for a non-default key while input is available.
            if (keyCode != Config.defaultKey && Input.available) {
                Menu.clear();
            }

            if (Canvas.focused) {
                drawStatus(keyCode, target, screenWidth, screenHeight);
            }
        }
    }
}
