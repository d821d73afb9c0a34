package chat;

import app.io3.Catalog;

/**
 * The chat view's state: whether it is open and which line of the current tab is selected. New
 * lines are followed only while the last one is selected.
 */
public final class ChatScreen {
    private static final ChatScreen instance = new ChatScreen();
    public static boolean isOpen;
    public static int selectedLine;

    public static ChatScreen view() {
        return instance;
    }

    /** Selects the last line of the current tab. */
    public void scrollToEnd() {
        selectedLine = Catalog.getInstance().current().lines.size() - 1;
    }
}
