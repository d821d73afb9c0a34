/*
 * Holds one entry's id, title, code, limit and hint, and on construction wraps the given text into
 * options, using a narrower width when the screen is small.
 */
package j;

public final class BranoTro {
      public int id;
      public String title;
      public short code;
      public int limit;
      public String hint;
      public String[] options;

      public BranoTro(int id, String title, String text, short code, int limit, String hint) {
         this.id = id;
         this.title = title;
         this.code = code;
         this.limit = limit;
         this.hint = hint;
         int maxLength = 176;
         // Narrower wrap width on small screens
         if (MainCanvas.screenWidth == 128 || MainCanvas.screenHeight <= 208) {
            maxLength = 100;
         }

         // Only the array that wrapText returns is kept; the text itself is not stored in any
         // field.
         this.options = Assets.font.wrapText(text, maxLength);
      }
   }
