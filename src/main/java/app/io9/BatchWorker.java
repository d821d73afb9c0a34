/*
 * Runnable that, once the list from DataManager holds at least 20 entries, moves its last 20 into
 * GameScreen's shared batch, clears their slots, sends them with the stored item through Service,
 * then pauses two seconds.
 */
package app.io9;

public final class BatchWorker
        implements Runnable {
    private final Item items;

    BatchWorker(Item items) {
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            GameScreen.getCurrent()
                    .refresh();
            ItemList list = DataManager.getList(454);
            int size = list.size();
            GameScreen.currentItem = items;
            // Below 20 entries nothing is sent, though currentItem is still set.
            if (size >= 20) {
                GameScreen.batchSent = true;
                // Only indices 0 to 19 get filled; the last four stay null.
                GameScreen.batchItems = new Item[24];
                int i = 0;
                int j = 0;
                // Move the last 20 entries of the list into the batch and free their slots.
                while (i < 20) {
                    // Taking from the tail each pass reverses order, so the list's last element
                    // lands at index 0.
                    Item element = (Item)list.elementAt(list.size() - 1);
                    GameScreen.batchItems[j] = element;
                    DataManager.getInstance().slots[element.id] = null;
                    list.removeElementAt(list.size() - 1);
                    i++;
                    j++;
                }
                Service.getInstance()
                        .requestItems(GameScreen.currentItem,
                        GameScreen.batchItems);
                Service.getInstance()
                        .finishRequest(DataManager.getInstance().player.charId);
                Util.sleep(2000L);
            }
        } catch (Exception e) {
            GameScreen.showMessage("Xong or Lỗi !!");
        }
    }
}
