package app;

public final class Sequencer
        extends BaseHandler
        implements Listener {
    /**
     * First call creates the instance; later calls return that same object.
     */
    public static Sequencer getInstance() {
        if (instance ==null){
            instance =new Sequencer();
        }
        return instance;
    }


    // Passes the change at the cursor on to be written, or flushes when there is none.
    private void advance() {
        if (changes[cursor] != null) {
            // Records which change was last passed on.
            current = changes[cursor];
            Helper.getInstance().append(changes[cursor]);
            Writer.write(Values.DEFAULT);
            Writer.ready = true;
        } else {
            Context.getInstance().flush();
        }
    }


}
