package app;

/**
 * Receives the action of a button or menu entry: its id and the object it carries.
 */
public interface MenuListener {
    /**
     * data is the object the entry carries. Its type goes by what id stands for.
     */
    void onMenuAction(int id, Object data);
}
