package l;

public final class TextEntry {
  public int count;
  public long timestamp;
  public String text;
  public LineList items;

  public TextEntry(final String s, final int value) {
    items = new LineList();
    text = s;
    count = value;
    timestamp = 0L;
  }

  // Keeps the first line and drops the ones after it until at most 50 remain.
  void trimItems() {
    while ((items.size()) > 50) {
      items.removeElementAt(1);
    }
  }

  public final void addText(final String needle) {
    // Follow new lines only if this entry is shown and its last line is selected.
    final boolean bl = AppState.active && Screens.getCurrent().getEntry() == this && AppState.selectedLine == items.size() - 1;
    final LineList parts = Fonts.main.wrap(needle, 160);
    int i = 0;
    while ((i) < parts.size()) {
      items.addElement(parts.elementAt(i));
      i++;
    }
    // One call may add several wrapped lines, so the 50-line cap is applied only afterwards.
    trimItems();
    if (bl) {
      AppState.getView().scrollToEnd();
    }
  }
}
