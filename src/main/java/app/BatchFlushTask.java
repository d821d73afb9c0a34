package app;

public final class BatchFlushTask
implements Runnable {
    private final Item items;

    BatchFlushTask(Item items) {
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            BatchState.current()
                    .begin();
            ItemVector pending = GameData.findItems(454);
            int size = pending.size();
            BatchState.currentItem = items;
            // With fewer than 20 pending items nothing is sent; 20 or more guarantees the loop
            // never reads past the vector.
            if (size >= 20) {
                BatchState.busy = true;
                // Only indexes 0 to 19 get filled, so the last four entries are sent as null.
                BatchState.batch = new Item[24];
                int count = 0;
                int index = 0;
                // Move the last 20 pending items into the batch and clear their bag slots
                while (count < 20) {
                    Item element = (Item)pending.elementAt(pending.size()
                            - 1);
                    // Taken from the end, so the batch holds the items in reverse pending order.
                    BatchState.batch[index] = element;
                    GameData.getPlayer().bagSlots[element.bagIndex] = null;
                    pending.removeElementAt(pending.size() - 1);
                    ++count;
                    ++index;
                }
                Service.getInstance()
                        .sendItems(BatchState.currentItem,
                        BatchState.batch);
                Service.getInstance()
                        .requestUpdate(GameData.getPlayer().profile.id);
                Utils.sleep(2000L);
            }
        }
        catch (Exception e) {
            BatchState.showMessage("Xong or L\u1ed7i !!");
        }
    }
}
