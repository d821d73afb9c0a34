/*
 * Shows a horizontally scrolling row of 60-pixel items along the bottom of the screen. show() lays
 * the row out and resets scrolling and selection. Event 1000 removes a picked entry from the
 * game's windows and passes its name to activate. It then rebuilds the row from the remaining
 * windows plus two fixed items. The two button images and the scroll values are static: they are
 * loaded at class initialisation and reset by clears().
 */
package app;

import javax.microedition.lcdui.Image;

public final class AppConstants implements EventHandler {
  static Image bigButton1;
  static int scrollX;
  static int maxScroll;
  static int timer;
  static Image bigButton0;
  static int targetScroll;
  int mode;
  MenuItem titleItem = new MenuItem(Text.titleText,
          0);
  boolean dirty;
  int baseY;
  int itemWidth;
  int startX;
  boolean pressed;
  int[] slots;
  public boolean shown;
  ItemList items;
  int drawY;
  int lastX;
  int y;
  int barWidth;
  int listWidth;
  MenuItem backItem;
  int frame;
  int itemHeight;
  MenuItem pressedItem;
  public boolean animating;
  int index;
  public int selected;
  static {
    Static.regClass(23);
    cinitclone();
  }

  public static void cinitclone() {
    bigButton0 = Screen.loadImage("/hd/btnlBig0.png");
    bigButton1 = Screen.loadImage("/hd/btnlBig1.png");
  }

  /**
   * Touch screens get no soft-key item; otherwise it sits 71 pixels from the right edge, just
   * above the bottom line of small text.
   */
  public AppConstants() {
    MenuItem item;
    if (Screen.touchScreen) {
      item = null;
    } else {
      item = new MenuItem(Text.softKeyText,
          Screen.screenWidth
          - 71,
          Screen.screenHeight
          - SmallFont.height
          + 1);
    }
    backItem = item;
    pressedItem = null;
    slots = new int[3];
  }

  @Override
  public final void handleEvent(int event,
            Object arg) {
    // Each window item carries its index in the windows vector and code 12001; the two closing
    // items use codes 12006 and 12008.
    if (event == 1000) {
      // Rebuild the row from the entries left after removing the picked one
      Entry entry = (Entry) arg;
      items.removeAllElements();
      Game.getInstance().activate(entry.name);
      Game.getInstance().windows
          .removeElement(entry);
      for (int n = 0; n
          < Game.getInstance().windows
          .size(); n++) {
        Entry other = (Entry) Game.getInstance().windows
              .elementAt(n);
        items.addElement(new MenuItem(other.name,
          null, 12001, Integer.valueOf(n)));
      }
      items.addElement(new MenuItem(Text.selectText,
          null, 12006, null));
      items.addElement(new MenuItem(Text.returnText,
          null, 12008, null));
      for (int n = 0; n
          < items.size(); n++) {
        MenuItem item = (MenuItem) items.elementAt(n);
        if (Fonts.current.stringWidth(item.text)
            > itemWidth
            - 8) {
          item.label = Fonts.current.truncate(item.text,
              itemWidth
              - 8);
        }
      }
      // Unlike in show(), this is not clamped here, so it can be negative; the scrollX clamp to 0
      // below covers that case.
      maxScroll = items.size()
          * itemWidth
          - Screen.screenWidth;
      // Scrolls the selected item's right edge to mid-screen, e.g. 5 items, width 240, selected 3:
      // 180+60-120=120, capped to maxScroll 60.
      int pos = selected
          * itemWidth
          + itemWidth
          - Screen.screenWidth
          / 2;
      scrollX = pos;
      if (pos > maxScroll) {
        scrollX = maxScroll;
      }
      if (scrollX
          < 0) {
        scrollX = 0;
      }
      // The scroll target is only snapped to the new position when the first or last item is
      // selected.
      if (selected
          == items.size()
          - 1
          || selected
          == 0) {
        targetScroll = scrollX;
      }
    }
  }

  public final void show(ItemList list) {
    animating = false;
    Dialog.active = null;
    Keys.clear();
    // An empty list leaves the row and shown untouched.
    if (list.size() != 0) {
      items = list;
      itemWidth = 60;
      itemHeight = 60;
      for (int i = 0; i < list.size(); i++) {
        MenuItem item = (MenuItem) list.elementAt(i);
        if (Fonts.current.stringWidth(item.text)
            > itemWidth
            - 8) {
          item.label = Fonts.current.truncate(item.text,
              itemWidth
              - 8);
        }
      }
      // Centre the row of items horizontally
      startX = (Screen.screenWidth
          - list.size()
          * itemWidth)
          / 2;
      if (startX
          <= 0) {
        startX = 1;
      }
      // Keeps the row above one line of menu text, with 3 more pixels of margin on touch screens.
      y = Screen.screenHeight
          - itemHeight
          - (MenuFont.height
          + 1);
      if (Screen.touchScreen) {
        y -= 3;
      }
      drawY = y;
      shown = true;
      selected = 0;
      int i = items.size()
          * itemWidth
          - Screen.screenWidth;
      maxScroll = i;
      if (i < 0) {
        maxScroll = 0;
      }
      scrollX = 0;
      targetScroll = 0;
      timer = 50;
      listWidth = list.size()
          * itemWidth
          - 1;
      if (listWidth
          > Screen.screenWidth
          - 2) {
        listWidth = Screen.screenWidth
          - 2;
      }
      // On touch screens, selected is -1, which matches no item index.
      if (Screen.touchScreen) {
        selected = -1;
      }
    }
  }

  /**
   * Drops both images and zeroes the shared scroll state; cinitclone() must run again before the
   * images are used.
   */
  public static void clears() {
    bigButton1 = null;
    scrollX = 0;
    maxScroll = 0;
    timer = 0;
    bigButton0 = null;
    targetScroll = 0;
  }
}
