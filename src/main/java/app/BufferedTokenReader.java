package app;

import game.Char;
import game.Game;
import game.GameMap;

public class BufferedTokenReader
        extends IoChunk {

    public BufferedTokenReader() {
    }

    public BufferedTokenReader(int kind) {
        super(kind);
    }

    @Override
    public final void onTick() {
        final Char node = Char.myChar();
        if (isFinished(node)) {
            Game.showMessage("Xong!", 8882);
            AutoManager.finish();
        } else {
            final byte b1 = node.questMap;
            final byte b2 = node.questNpc;
            // With a count of zero or less, the autos switch off and neither the map nor the NPC
            // read above is used.
            if (Char.myChar().count <= 0) {
                BaseTask.setActive(false);
            } else {
                if (node.task == null) {
                    // Away from the quest's map, go there. On it, talk to the NPC (first menu row,
                    // option 0), close the popup, and set index to -1.
                    if (GameMap.currentMapId != b1) {
                        super.goToMap(b1, -2, -1, -1);
                    } else {
                        Service.confirmMenu(b2, 0, 0);
                        Service.getInstance().selectOption(b2, 0);
                        Game.closePopup();
                        this.index = -1;
                    }
                } else {
                    // The task has reached its last step
                    if (node.task.index >= node.task.children.length - 1) {
                        // Handled the same as no task. Only a task with steps left goes to run.
                        if (GameMap.currentMapId != b1) {
                            super.goToMap(b1, -2, -1, -1);
                        } else {
                            Service.confirmMenu(b2, 0, 0);
                            Service.getInstance().selectOption(b2, 0);
                            Game.closePopup();
                            this.index = -1;
                        }
                    } else {
                        run(node, b1, b2);
                    }
                }
            }
        }
    }
}
