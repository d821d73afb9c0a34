/*
 * When at least 20 items are found for id 454, moves twenty of them out of the character's bag
 * into a new shared MapScreen batch, sends the batch with the current item, requests an update for
 * the character, then waits two seconds; MapScreen's static fields carry the state between these
 * steps.
 */
package app;

import java.util.Vector;

import game.Char;
import game.Game;
import game.GameData;
import game.Item;
import game.MapScreen;

public final class BatchFlushTask
implements Runnable {
    private final Item items;

    BatchFlushTask(Item items) {
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            Vector pending = GameData.findItems(454);
            int size = pending.size();
            MapScreen.currentItem = items;
            // With fewer than 20 found, only currentItem is set and nothing is sent.
            if (size >= 20) {
                MapScreen.busy = true;
                // Twenty of the 24 slots are filled; the last four stay null.
                MapScreen.batch = new Item[24];
                int count = 0;
                int index = 0;
                // Move the last 20 pending items into the batch and clear their bag slots
                while (count < 20) {
                    Item element = (Item)pending.elementAt(pending.size()
                            - 1);
                    MapScreen.batch[index] = element;
                    Char.myChar().items[element.index] = null;
                    pending.removeElementAt(pending.size() - 1);
                    ++count;
                    ++index;
                }
                Service.getInstance()
                        .sendItems(MapScreen.currentItem,
                        MapScreen.batch);
                Service.getInstance()
                        .requestUpdate(Char.myChar().id);
                // Blocks this thread for the two-second pause.
                BaseTask.sleep(2000L);
            }
        }
        catch (Exception e) {
            // Any exception ends the run with this message.
            Game.showMessage("Xong or L\u1ed7i !!", 8882);
        }
    }
}
