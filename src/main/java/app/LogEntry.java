/*
 * Holds a log message, level and timestamp plus a line buffer that append fills with text wrapped
 * at width 160, then trims.
 */
package app;

public final class LogEntry {
  public String message;
  public int level;
  public long timestamp;
  public LineBuffer lines = new LineBuffer();

  public LogEntry(String message, int level) {
    this.timestamp = 0L;
    this.message = message;
    this.level = level;
  }

  // Keeps at most 50 lines, always preserving the first one.
  void trim() {
    while (lines.size() > 50) {
        // Removing index 1 drops the oldest line after the first, so the newest lines are kept.
        lines.removeElementAt(1);
    }
  }

  public final void append(String text) {
    // Checked before appending, since adding lines would change the last index it compares
    // against.
    boolean shouldMerge = registry.pending && cursor.current().next() == this && registry.owner == lines.size() - 1;
    LineBuffer wrapped = formatter.layout.wrap(text, 160);
    for (int i = 0; i < wrapped.size(); i++) lines.addElement(wrapped.elementAt(i));
    
    trim();
    if (shouldMerge) {
      registry.rebuild().finish();
    }
  }
}
