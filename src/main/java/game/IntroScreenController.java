/*
 * Each update ends the session with a message once the current scene node is complete; otherwise
 * it stops running when nothing remains, moves on when the dialog is absent or on its last line,
 * and otherwise advances the dialog.
 */
package game;

public class IntroScreenController
        extends BaseController {

    @Override
    public final void updateState() {
        final SceneNode node = SceneNode.current();
        if (isComplete(node)) {
            GameManager.showMessage("Xong!");
            Session.finish();
        } else {
            // Mode and level are read once here and shared by both transition branches below.
            final byte mode = GameManager.getMode();
            final byte level = GameManager.getLevel();
            // This is checked before the dialog, so a count of zero or less stops running even
            // while dialog lines are still pending.
            if (SceneNode.current().remaining
                    <= 0) {
                BaseController.setRunning(false);
            } else if (node.dialog
                    == null) {
                // No dialog to show: switch scene, or reset in place when already in this mode
                if (PlayerState.currentMode
                        != mode) {
                    super.changeScene(mode,
                            -2, -1, -1);
                } else {
                    GameManager.setPosition(level,
                            0, 0);
                    Renderer.getInstance()
                            .moveTo(level,
                            0);
                    Hud.refresh();
                    // Clears the selection after the in-place reset.
                    selectedIndex = -1;
                }
            } else if (node.dialog.index
                    >= node.dialog.lines.length
                    - 1) {
                // Dialog reached its last line: same handling as when there is none
                if (PlayerState.currentMode
                        != mode) {
                    super.changeScene(mode,
                            -2, -1, -1);
                } else {
                    GameManager.setPosition(level,
                            0, 0);
                    Renderer.getInstance()
                            .moveTo(level,
                            0);
                    Hud.refresh();
                    selectedIndex = -1;
                }
            } else {
                // Runs only while the index is below the last line, for example index 0 or 1 of
                // three lines.
                advance(node,
                        mode, level);
            }
        }
    }

}
