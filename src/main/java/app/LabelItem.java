/*
 * A tappable button that draws itself and fires an action when tapped. paint shows either an image
 * centred in the item's box or a button background with text. poll hit-tests the pointer and, on a
 * tap, passes span and data to the link if one is set, otherwise to the game's handler. The
 * private dirty flag is set by isClicked and read by paint to choose the pressed background.
 */
package app;

import javax.microedition.lcdui.Image;

public final class LabelItem {

    public int width;
    public int height;
    /**
     * True while the pointer is down over the item; cleared at the start of every isClicked call
     * and again after an action fires.
     */
    private boolean dirty;
    public String text;
    public String[] lines;
    /**
     * When non-null, it receives the action instead of Game's handler.
     */
    public LinkType link;
    // left edge of the item
    public int pos = 0;
    public Image image;
    // action id passed to the handler; 0 or less means no action
    public int span;
    // top edge of the item
    public int kind = 0;
    /**
     * Passed unchanged along with span to whichever handler receives the action.
     */
    public Object data;

    /**
     * pos and kind stay 0 here, so poll ignores this item until both are set above zero.
     */
    public LabelItem(String text,
                     int span) {
        width = Config.itemWidth;
        height = Config.itemHeight;
        dirty = false;
        this.text = text;
        this.span = span;
    }

    /**
     * span is 0, so update never dispatches for an item built this way.
     */
    public LabelItem(String text,
                     int pos,
                     int kind) {
        width = Config.itemWidth;
        height = Config.itemHeight;
        dirty = false;
        this.text = text;
        span = 0;
        this.pos = pos;
        this.kind = kind;
    }

    public LabelItem(String text,
                     int span,
                     Object data) {
        width = Config.itemWidth;
        height = Config.itemHeight;
        dirty = false;
        this.text = text;
        this.span = span;
        this.data = data;
    }

    public LabelItem(String text,
                     LinkType link,
                     int span,
                     int pos,
                     int kind) {
        width = Config.itemWidth;
        height = Config.itemHeight;
        dirty = false;
        this.text = text;
        this.link = link;
        this.span = span;
        data = null;
        this.pos = pos;
        this.kind = kind;
        width = Config.itemWidth;
        height = Config.itemHeight;
    }

    public LabelItem(String text,
                     LinkType link,
                     int span,
                     Object data) {
        width = Config.itemWidth;
        height = Config.itemHeight;
        dirty = false;
        this.text = text;
        this.link = link;
        this.span = span;
        this.data = data;
    }

    /**
     * Does nothing when span is 0 or negative.
     */
    public final void update() {
        if (this.span > 0) {
            if (this.link != null) {
                this.link.onAction(this.span, this.data);
            } else {
                Game.getInstance().handleAction(this.span, this.data);
            }
        }

    }

    public final void paint(Renderer g) {
        if (image != null) {
            // anchor 3 centres the image on the given point
            g.drawImage(image,
                    pos + Renderer.getWidth(image) / 2,
                    kind + Renderer.getHeight(image) / 2, 3);
        } else {
            if (text != "") {
                if (!dirty) {
                    g.drawImage(Game.buttonImage, pos, kind, 0);
                } else {
                    g.drawImage(Game.buttonPressedImage, pos, kind, 0);
                }
            }
            // Text starts 36 pixels right of and 6 pixels below the item's top-left corner.
            Fonts.normal.drawString(g, text, pos + 36, kind + 6, 2);
        }
    }

    // Hit test with a 3 pixel margin; marks the item pressed while the pointer is down over it.
    public final boolean isClicked() {
        boolean clicked = true;
        dirty = false;
        // For example, pos 10 and kind 20 give a hit box starting at (7, 17), measuring width+6 by
        // height+6.
        if (Pointer.isInside(pos - 3, kind - 3, width + 6, height + 6)) {
            if (Pointer.pressed) {
                dirty = true;
            }
            if (Pointer.released && Pointer.tapped) {
                return clicked;
            }
        }
        clicked = false;
        return clicked;
    }

    public final void poll() {
        // Both edges must be positive, so an item at x or y 0 never fires; after firing, the
        // shared pressed flag is cleared.
        if (pos > 0 && kind > 0 && isClicked()) {
            update();
            Pointer.pressed = false;
            dirty = false;
        }
    }
}
