/*
 * A touchscreen menu button that stores a corner position (position as x, index as y), a hit box
 * sized from Metrics, and an action code kept in width. Each frame, reset calls isValid, which
 * hit-tests TouchInput and sets the pressed flag that paint reads. A completed tap inside the box
 * then runs update, which passes width and payload to the listener or to MainCanvas.
 */
package game;

import javax.microedition.lcdui.Image;

public final class MenuItem {
   /**
    * X coordinate used by paint and isValid; reset only acts when it is above zero.
    */
   public int position;
   /**
    * Width of the hit box, taken from Metrics rather than the label.
    */
   public int columns;
   public int rows;
   /**
    * Holds the action code, not a size; update dispatches only when it is above zero.
    */
   public int width;
   public String label;
   public String[] lines;
   public Image icon;
   public MenuListener listener;
   /**
    * Pressed flag: isValid sets it while the pointer is down inside the box, and paint uses it to
    * pick the pressed image.
    */
   private boolean enabled;
   public int index;
   public Object payload;

   public MenuItem(String label, int width) {
      this.position = 0;
      this.index = 0;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
      this.enabled = false;
      this.label = label;
      this.width = width;
   }

   /**
    * Leaves width at zero, so update on this item never dispatches anything.
    */
   public MenuItem(String label, int position, int index) {
      this.position = 0;
      this.index = 0;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
      this.enabled = false;
      this.label = label;
      this.width = 0;
      this.position = position;
      this.index = index;
   }

   public MenuItem(String label, int width, Object payload) {
      this.position = 0;
      this.index = 0;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
      this.enabled = false;
      this.label = label;
      this.width = width;
      this.payload = payload;
   }

   public MenuItem(String label, MenuListener listener, int width, int position, int index) {
      this.position = 0;
      this.index = 0;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
      this.enabled = false;
      this.label = label;
      this.width = width;
      this.listener = listener;
      this.payload = null;
      this.position = position;
      this.index = index;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
   }

   public MenuItem(String label, MenuListener listener, int width, Object payload) {
      this.position = 0;
      this.index = 0;
      this.columns = Metrics.buttonWidth;
      this.rows = Metrics.buttonHeight;
      this.enabled = false;
      this.label = label;
      this.width = width;
      this.listener = listener;
      this.payload = payload;
   }

   // Dispatches the item's action code to its listener, or to the canvas when none is set.
   public final void update() {
      if (this.width > 0) {
         if (this.listener != null) {
            this.listener.onMenuAction(this.width, this.payload);
         } else {
            MainCanvas.getInstance().handleAction(this.width, this.payload);
         }

      }
   }

   public final void paint(Painter g) {
      if (this.icon != null) {
         // The icon is offset by half its size, so position and index still mark its top-left
         // corner.
         g.drawImage(this.icon, this.position + Painter.getImageWidth(this.icon) / 2, this.index + Painter.getImageHeight(this.icon) / 2, 3);
      } else {
         if (this.label != "") {
            if (!this.enabled) {
               g.drawImage(MainCanvas.buttonImage, this.position, this.index, 0);
            } else {
               g.drawImage(MainCanvas.buttonPressedImage, this.position, this.index, 0);
            }
         }
         // The label is drawn 36 pixels right and 6 down from the corner, over the button image.
         FontRenderer.defaultFont.drawString(g, this.label, this.position + 36, this.index + 6, 2);
      }

   }

   // Hit-tests the pointer against the item's bounds (with a 3px margin); true when it was tapped.
   public final boolean isValid() {
      boolean valid = true;
      this.enabled = false;
      // The box grows by 3 pixels per side, so an item at (10,20) with a 40x20 box accepts touches
      // from (7,17) over 46x26 pixels.
      if (TouchInput.isInside(this.position - 3, this.index - 3, this.columns + 6, this.rows + 6)) {
         if (TouchInput.pointerDown) {
            this.enabled = true;
         }

         if (TouchInput.pointerReleased && TouchInput.pointerTapped) {
            return valid;
         }
      }

      valid = false;
      return valid;
   }

   // Fires the action when a positioned item has been tapped.
   public final void reset() {
      if (this.position > 0 && this.index > 0 && this.isValid()) {
         this.update();
         // Clearing pointerDown keeps the same touch from counting as still held once the action
         // has run.
         TouchInput.pointerDown = false;
         this.enabled = false;
      }

   }
}
