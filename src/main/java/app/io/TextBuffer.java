package app.io;

public final class TextBuffer {
	public String text;
	public int index;
	public long counter=0L;
	public LineList buffer=new LineList();
	public TextBuffer(String s, int item_id) {
		text=s;
		index=item_id; 
	}
	void trim() {
		// the first line is kept, the oldest lines after it are dropped
		while (buffer.size() > 50)
			buffer.removeElementAt(1); 
	}
	public final void add(String s) {
		// Checked before appending, because adding lines changes size() and the selected last line
		// would no longer match.
		boolean eol;
		// true when this buffer is the active one and its last line is selected
		if (Console.visible && Session.current().getActiveBuffer() == this && Console.selectedLine == buffer.size() - 1) {
			eol=true;
		} else {
			eol=false;
		}
		LineList parts=Text.wrapper.wrap(s, 160);
		for (int x=0; x<parts.size(); ++x)
			buffer.addElement(parts.elementAt(x)); 
		// Runs after every add, so the buffer never stays above 50 lines between calls.
		trim();
		if (eol != false) {
			Console.getView().refresh();
		}
	}
}
