/**
 * Keeps a labeled list of text pieces: append splits incoming text with a limit of 160 and adds
 * each piece, then trims the list back to fifty entries.
 */
public final class Chain {
   public Node root;
   public String label;
   public int depth;
   public long seed;

   // Keeps at most 50 entries, dropping the oldest ones after the first.
   void trim() {
      while (this.root.size() > 50)
         this.root.removeElementAt(1);
   }

   public final void append(String text) {
      // Checked before appending, because the new pieces would stop the index from matching the
      // last entry.
      boolean wasActive = Registry.open
            && Display.current().chain() == this
            && Registry.INDEX == this.root.size() - 1;

      Node parts = Splitter.shared.split(text, 160);
      for (int i = 0; i < parts.size(); i++)
         this.root.addElement(parts.elementAt(i));

      this.trim();
      if (wasActive)
         Registry.current().markWrapped();
   }

   public Chain(String rootName, int depth) {
      this.root = new Node();
      this.seed = 0L;
      this.label = rootName;
      this.depth = depth;
   }
}
