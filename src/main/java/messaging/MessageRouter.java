package messaging;

import java.util.Vector;

import app.MenuItem;
import app.MenuListener;
import app.ScrollHit;
import app.Tracker;
import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.InputState;
import game.Skin;
import game.Texts;
import net.Connection;

/**
 * The option list the server sends (Connection.OPTIONS): one line per option over the current
 * screen. The pick button sends (1, target, the option's code), the cancel button (2, target, -1);
 * the close button only closes the list.
 */
public final class MessageRouter extends InputState implements MenuListener {
    /** The server's id of this list. */
    private int target;
    /** The cancel button's label; none when empty. */
    private String message;
    /** The options: label and code (MenuItem index). */
    private Vector options = new Vector();
    private int index;
    private final Tracker scroller = new Tracker();

    public MessageRouter(int target, String message) {
        this.target = target;
        this.message = message;
    }

	/* The buttons' actions. */

	public final void onMenuAction(final int code, final Object param) {
		switch(code) {
			case 990001 :
				// Closing the list is closing the popup it stands in.
				Game.closePopup();
				break;
			case 990002 :
				// param must be an option here; any other type makes this cast throw
				// ClassCastException.
				MenuItem pe = (MenuItem) param;
				Connection.getInstance().sendOption(1, this.target, pe.index);
				break;
			case 990003 :
				// This code ignores param and always sends -1.
				Connection.getInstance().sendOption(2, this.target, -1);
				break;
			// Unrecognised codes are ignored.
			default :
				break;
		}
	}

	/** Adds an option at the end of the list. */
	public final void addOption(final MenuItem e) {
		this.options.addElement(e);
	}

    /** Sets the buttons for the current option: cancel (when labelled), pick (when it has text), back. */
    private void updateButtons() {
        // the earlier buttons go
        this.fireButton = null;
        // Cleared first so a null or empty message or item text leaves these null, not stale.
        this.leftSoftButton = null;
        if (message != null && ! message.equals("")) {
            this.leftSoftButton = new MenuItem(message, this, 990003, null);
        }
        // the current option, none in an empty list
        MenuItem item = index < options.size() ? (MenuItem) options.elementAt(index) : null;
        // The pick button is set only when the item exists and has non-empty text.
        if (item != null && item.label != null && !item.label.equals("")) {
            this.fireButton = new MenuItem(item.label, this, 990002, item);
        }
        // back is always there
        this.rightSoftButton = new MenuItem(Texts.backLabelItem, this, 990001, null);
    }

    /** Shows the list over the current screen, its first option chosen. */
    public final void show() {
        index = 0;
        updateButtons();
        Game.dialog = this;
    }

    /** Each frame: keys 2 and 8 or a tap choose an option; the buttons act as their ids say. */
    public final void update() {
        int chosen = index;
        ScrollHit hit = scroller.createBounds();
        if (hit.activated && hit.index >= 0 && hit.index < options.size()) {
            chosen = hit.index;
        }
        scroller.update();
        if (Game.keys[2] && chosen > 0) {
            Game.keys[2] = false;
            chosen--;
        } else if (Game.keys[8] && chosen < options.size() - 1) {
            Game.keys[8] = false;
            chosen++;
        }
        if (chosen != index) {
            index = chosen;
            scroller.updateOffset(index * lineHeight());
            updateButtons();
        }
        super.update();
    }

    private static int lineHeight() {
        return BitmapFont.defaultFont.height + 6;
    }

    public final void paint(Painter g) {
        int width = Game.screenWidth - 40;
        int height = Game.screenHeight / 2;
        int x = 20;
        int y = (Game.screenHeight - height) / 2 - 10;
        Skin.drawPanel(x, y, width, height, g);
        scroller.init(options.size(), lineHeight(), x, y + 4, width, height - 8, true, 1);
        scroller.applyClip(g);
        for (int i = 0; i < options.size(); i++) {
            int lineY = y + 4 + i * lineHeight();
            if (i == index) {
                g.setColor(Skin.accentColor);
                g.fillRect(x + 2, lineY, width - 4, lineHeight() - 1);
            }
            BitmapFont.defaultFont.drawString(g, ((MenuItem) options.elementAt(i)).label, Game.centerX, lineY + 3, 2);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight + 1);
        super.paint(g);
    }
}
