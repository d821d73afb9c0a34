package app.io5;

public final class RecordList {

    public ItemVector items
            = new ItemVector();
    public int capacity;
    public String text;
    public long sequence = 0;

    public RecordList(String text, int capacity) {
        this.text = text;
        this.capacity = capacity;
    }

    // Drops lines after the first one until at most 50 remain.
    void trim() {
        while (items.size() > 50) {
            items.removeElementAt(1);
        }
    }

    /**
     * The scroll check runs before appending, because afterwards items.size() has grown and the
     * comparison with the last line would no longer match.
     */
    public final void addRecord(String text) {
        // True when this list is on screen and scrolled to its last line.
        boolean allocate = (ChatView.autoScroll
                && Screens.getCurrent()
                         .getRecordList()
                == this
                && ChatView.scrollIndex
                == items.size() - 1);

        ItemVector list
                = TextWrapper.defaultWrapper.wrap(text,
                        160);

        for (int i = 0; i < list.size(); i++) {
            items.addElement(list.elementAt(i));
        }

        // Trimming runs on every add, so items holds at most 50 lines once this method returns.
        trim();
        if (allocate) {
            ChatView.getCanvas().refresh();
        }
    }
}
