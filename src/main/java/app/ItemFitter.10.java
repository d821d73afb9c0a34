package app;

public final class ItemFitter {
   public int first;
   public int row;
   public byte marker = 0;
   /**
    * Shared by every instance, so setting or clearing it changes what isValid returns for all
    * fitters at once.
    */
   public static ItemEntry cache;
   public int col;
   public int offset = 0;

   // True when the position lies inside the screen area (with 30 extra units on the column side)
   // and the cached entry is absent or not of kind 8.
   public final boolean isValid() {
      // Bounds are inclusive, so a row equal to left plus width still passes.
      return this.row >= ScreenArea.left
            && this.row <= ScreenArea.left + ScreenArea.width
            && this.col >= ScreenArea.top
            && this.col <= ScreenArea.top + ScreenArea.height + 30
            && (cache == null || cache.kind != 8);
   }

   public ItemFitter(int row, int col) {
      super();
      this.row = row;
      this.col = col;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      cache = null;
   }

   static {
      Static.regClass(55);
      cinitclone();
   }
}
