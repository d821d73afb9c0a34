/*
 * Holds a text, a position and a Vector of wrapped lines. append wraps each message, caps the list
 * at fifty lines, and can scroll the open chat view to its end.
 */
package chat;

import java.util.Vector;

import app.io3.Catalog;
import game.BitmapFont;

public final class TextBuffer {

	private static final int MAX_BUFFERED_LINES = 50;

	public String text;
	public int position;
	public Vector lines;
	public long lastUpdated;

	public TextBuffer(String text, int position) {
		lines = new Vector();
		lastUpdated = 0;
		this.text = text;
		this.position = position;
	}

	/**
	 * Removes at index 1, not 0, so the first line always stays. With 53 lines, three removals
	 * leave 50.
	 */
	public final void trimLines() {
		while (lines.size() > MAX_BUFFERED_LINES) {
			lines.removeElementAt(1);
		}
	}

  public final void append(String message) {
		// Follow new lines only when this buffer is shown and its last line is selected
		boolean continueLine = ChatScreen.isOpen
				&& Catalog.getInstance().current() == this
				&& ChatScreen.selectedLine == lines.size() - 1;
		// The follow test above runs before any lines are added. Once the new lines raise
		// lines.size(), the selected-line comparison would no longer match.
		String[] next = BitmapFont.defaultFont.wrap(message, 160);
		for (int i = 0; i < next.length; i++) {
			lines.addElement(next[i]);
		}
		trimLines();
		if (continueLine) {
			ChatScreen.view().scrollToEnd();
		}
	}

}
