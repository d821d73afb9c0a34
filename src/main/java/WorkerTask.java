/**
 * Moves a batch of items for sending, run off the calling thread: when list 454 holds at least 20
 * items, it takes the last 20 out of the list and the player's slots into the shared selection
 * array, then sends them with the chosen item, sends a request with the player's id, and waits two
 * seconds.
 */
public final class WorkerTask implements Runnable {
    private final Item item;

    WorkerTask(Item item) {
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            GameScreen.getInstance().refresh();
            ItemList list = GameData.getList(454);
            int size = list.size();
            GameScreen.selectedItem = item;
            // With fewer than 20 items only the selected item is set, so 19 items send nothing.
            if (size >= 20) {
                GameScreen.isProcessing = true;
                // Only indexes 0 to 19 get filled; the last four stay null when sent.
                GameScreen.selectedItems = new Item[24];
                int i = 0;
                int i1 = 0;
                // Move the last 20 entries of the list into the selection and clear their slots
                while (i < 20) {
                    Item last = (Item) list.elementAt(list.size()
                            - 1);
                    GameScreen.selectedItems[i1] = last;
                    // The item's own index picks which player slot to clear.
                    GameData.getPlayer().itemSlots[last.index] = null;
                    list.removeElementAt(list.size() - 1);
                    i++;
                    i1++;
                }
                Service.getInstance()
                        .sendItems(GameScreen.selectedItem,
                        GameScreen.selectedItems);
                Service.getInstance()
                        .sendRequest(GameData.getPlayer().info.id);
                Utils.sleep(2000L);
            }
        } catch (Exception e) {
            // Any exception in the step ends here with just this message.
            GameScreen.showMessage("Xong or L\u1ed7i !!");
        }
    }
}
