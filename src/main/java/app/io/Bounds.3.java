/*
 * Holds a point (lower as x, upper as y) and tests it against the Viewport rectangle, with one
 * static Marker, shared by every instance, that can reject the test.
 */
package app.io;

public final class Bounds  {
   public int extra;
   public int count = 0;
   public int lower;
   public int upper;
   public byte flag = 0;

   public static Marker shared;

   static {
       // Registers the class under id 55 before cinitclone runs, which does nothing here.
       Static.regClass(55);
       cinitclone();
   }

   // True when the point lies inside the viewport (extended by 30 below) and no marker of type 8 is set.
   public final boolean isValid() {
       // Bounds are inclusive; with top 0 and height 100, upper 130 passes and 131 fails.
       if (lower >= Viewport.left
               && lower <= Viewport.left + Viewport.width
               && upper >= Viewport.top
               && upper <= Viewport.top + Viewport.height + 30) {
           // A null marker allows the point, so after clears() only the viewport test decides.
           if(shared == null || shared.type != 8) {
               return true;
           } else {
               return false;
           }
       } else {
           return false;
       }
   }

   public static void clears() {
       shared = null;
   }

   public Bounds(int lower, int upper) {
       this.lower = lower;
       this.upper = upper;
   }

   public static void cinitclone() {
   }
}
