/*
 * A touchable button that holds a title or icon, a position, a size and an action code with an
 * optional value. Each update call checks the shared touch state against its padded bounds, and a
 * release inside them sends the action to the widget's own handler or else to the application.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Widget {
    public Object value;
    public int x, y;
    /**
     * Set only while a press is held inside the touch area, and reset on every isTapped call; draw
     * uses it to pick the pressed image.
     */
    private boolean enabled;
    public String title;
    /**
     * A value of zero or less makes performAction do nothing.
     */
    public int action;
    public int width;
    public int height;
    public Image icon;
    public Handler handler;
    public String[] labels;

    {
        x = 0;
        y = 0;
    }

    public Widget(String string, int w) {
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
        enabled = false;
        title = string;
        action = w;
    }

    /**
     * Action stays 0 here, so this widget only shows a label at the given position and never
     * dispatches.
     */
    public Widget(String string, int w, int n) {
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
        enabled = false;
        title = string;
        action = 0;
        x = w;
        y = n;
    }

    public Widget(String string, int w, Object obj) {
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
        enabled = false;
        title = string;
        action = w;
        value = obj;
    }

    public Widget(String string, Handler hh, int w, int q, int n) {
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
        enabled = false;
        title = string;
        action = w;
        handler = hh;
        value = null;
        x = q;
        y = n;
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
    }

    public Widget(String string, Handler hh, int w, Object o) {
        width = Metrics.buttonWidth;
        height = Metrics.buttonHeight;
        enabled = false;
        title = string;
        action = w;
        handler = hh;
        value = o;
    }

    public final void performAction() {
        if (action > 0) {
            if (handler != null) {
                handler.onAction(action, value);
            } else {
                // Without an own handler the action goes to the application
                Main.getInstance().handleAction(action, value);
            }
        }
    }

    public final void draw(Painter painter) {
        if (icon != null) {
            // Anchor 3 centres the image on the point, so adding half the icon size puts its
            // top-left corner at x, y.
            painter.drawImage(icon, x + Painter.getWidth(icon) / 2,
                    y + Painter.getHeight(icon) / 2, 3);
        } else {
            if (title != "") {
                if (!enabled) {
                    painter.drawImage(Main.buttonImage, x, y, 0);
                } else {
                    painter.drawImage(Main.buttonPressedImage, x, y, 0);
                }
            }
            Fonts.regular.drawString(painter, title, x + 36, y + 6, 2);
        }
    }

    /**
     * Returns true only when the touch is released and still active inside the padded bounds.
     */
    public final boolean isTapped() {
        enabled = false;
        // The touch area reaches 3 pixels beyond each edge
        if (Touch.isInside(x - 3, y - 3, width + 6, height + 6)) {
            if (Touch.pressed) {
                enabled = true;
            }
            if (Touch.released && Touch.active) {
                return true;
            }
        }
        return false;
    }

    public final void update() {
        // Zero or negative coordinates turn tapping off, so a widget left at the default 0, 0
        // never reacts.
        if (x > 0 && y > 0 && isTapped()) {
            performAction();
            // Clears the shared press flag and the pressed look once the action has been sent.
            Touch.pressed = false;
            enabled = false;
        }
    }
}
