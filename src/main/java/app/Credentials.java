package app;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import app.io3.ImageButtons;
import app.io3.Painter;
import game.Backdrop;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Skin;
import game.SoftKeyBar;
import game.Texts;
import i.MathUtil;
import net.Connection;

public final class Credentials
        extends Screen
        implements MenuListener {

    private static MenuItem playButton;
    public static String pendingPassword;
    public static String accountLabel;
    public static String passwordLabel;
    private static MenuItem accountsButton;
    private static MenuItem serverButton;
    private static MenuItem loginButton;
    private static MenuItem[][] table;
    private static MenuItem updateButton;
    private static String[] names;
    public static String pendingAccount;

    private int position;
    private int length;
    private int mark = -1;
    private int count;
    private int offset;

    static {
        Static.regClass(47);
        // Runs once at class load; later calls to cinitclone repeat the reset, nulling every key
        // and the table again.
        cinitclone();
    }

    public Credentials() {
        super();
        // Defaults to the first server, so a stored value that is missing or unknown still leaves
        // a server selected.
        Game.prefs.serverKey = GameMidlet.serverKeys[0];
        GameMidlet.serverAddress = GameMidlet.serverAddresses[Game.prefs.serverKey];

        // Restore the persisted server choice if it matches a known key.
        int indServer = Settings.getInt("indServer");

        // The loop index picks the address, so serverKeys and serverAddresses must stay in the
        // same order. With no match, the defaults above remain.
        for (int i = 0; i < GameMidlet.serverKeys.length; i++) {
            if (indServer == GameMidlet.serverKeys[i]) {
                Game.prefs.serverKey = GameMidlet.serverKeys[i];
                GameMidlet.serverAddress = GameMidlet.serverAddresses[i];
                break;
            }
        }
    }

    /** Builds the buttons again at the next show, in the language the texts now hold. */
    public final void refreshTexts() {
        playButton = null;
    }

    // Resets the static state and loads the account and password labels.
    public static void cinitclone() {
        accountLabel = Settings.get("acc");
        passwordLabel = Settings.get("pass");
        pendingAccount = "";
        pendingPassword = "";
        accountsButton = null;
        loginButton = null;
        playButton = null;
        serverButton = null;
        updateButton = null;
        table = null;
        // A null from Settings.get becomes an empty string, so both labels are non-null after every
        // reset.
        if (accountLabel
                == null) {
            accountLabel = "";
        }
        if (passwordLabel
                == null) {
            passwordLabel = "";
        }
    }

    public static void clears() {
        playButton = null;
        pendingPassword = null;
        accountLabel = null;
        passwordLabel = null;
        accountsButton = null;
        serverButton = null;
        loginButton = null;
        table = null;
        updateButton = null;
        names = null;
        pendingAccount = null;
    }

    /** Drops stored credentials unless they are to be kept, then clears the rest. */
    private static void clearSession() {
        if (!SessionStore.getCurrent().rememberLogin) {
            Game.clearCredentials();
        }
        Game.clearAll();
    }

    /** Temporary accounts have a "tmpusr" prefix or an empty name. */
    public static boolean isTemporaryUser() {
        boolean temp = false;
        // A null name counts as not temporary.
        if (accountLabel != null) {
            if (accountLabel.startsWith("tmpusr") || accountLabel.equals("")) {
                temp = true;
            }
        }
        return temp;
    }

    /** Builds a string of 12 random digits. */
    public static String buildDeviceId() {
        String hex = "";
        for (int i = 0; i < 12; i++) {
            String chunk = Integer.toString(MathUtil.randomInRange(0, 9));
            hex = hex + chunk;
        }
        return hex;
    }

    @Override
    public final void show() {
        // The saved account is read anew: the account list may have stored another one.
        cinitclone();
        Backdrop.viewHeight = Game.screenHeight;
        if (GameMidlet.mode == 2) {
            // This runs before Backdrop.style is re-picked below, so outside mode 2 the previous
            // pick is shown.
            Game.setBackdrop(0);
        } else {
            Game.setBackdrop(Backdrop.style);
        }
        super.show();
        if (Backdrop.pending != null) {
            Backdrop.pending = null;
        }
        // Pick a pseudo-random background from the clock; types 5 and 6 fall back to 4.
        byte randomType = (byte) (int) (System.currentTimeMillis() % 9L);
        Backdrop.style = randomType;
        if (randomType == 5
                || Backdrop.style == 6) {
            Backdrop.style = 4;
        }
        Backdrop.setVisible(true);
        Backdrop.scrollX = 100;
        length = 170;
        count = 175;
        // Narrow or short screens get the smaller 126x160 panel.
        if (Game.screenWidth == 128
                || Game.screenHeight <= 208) {
            length = 126;
            count = 160;
        }
        // Centres the panel, e.g. width 240 and length 170 give 120 - 85 = 35.
        position = Game.screenWidth
                / 2
                - length
                / 2;
        offset = Game.screenHeight
                / 2
                - count
                / 2;
        // Short screens move the panel 10 pixels up.
        if (Game.screenHeight <= 250) {
            offset -= 10;
        }
        rightButton = new MenuItem(Texts.backLabel,
                GameMidlet.canvas.game,
                8885, null);
        // -1 means nothing is highlighted on touch screens; keypad devices start on the first
        // entry.
        mark = -1;
        if (!Game.touchScreen) {
            mark = 0;
        }
        if (Game.touchScreen
                && Game.screenWidth >= 320) {
            rightButton.kind = Game.screenWidth
                    / 2 + 88;
        }
        // The menu buttons are created once and reused afterwards.
        if (playButton == null) {
            String playText;
            // Touch screens get buttons with empty text.
            if (Game.touchScreen) {
                playText = "";
            } else {
                playText = Texts.selectLabel;
            }
            playButton = new MenuItem(playText,
                    this, 1000, null);
            String accountsText;
            if (Game.touchScreen) {
                accountsText = "";
            } else {
                accountsText = Texts.selectLabel;
            }
            accountsButton = new MenuItem(accountsText,
                    this, 1001, null);
            String serverText;
            if (Game.touchScreen) {
                serverText = "";
            } else {
                serverText = Texts.selectLabel;
            }
            serverButton = new MenuItem(serverText,
                    this, 1002, null);
            String loginText;
            if (Game.touchScreen) {
                loginText = "";
            } else {
                loginText = Texts.selectLabel;
            }
            loginButton = new MenuItem(loginText,
                    this, 1003, null);
            String updateText;
            if (Game.touchScreen) {
                updateText = "";
            } else {
                updateText = Texts.selectLabel;
            }
            updateButton = new MenuItem(updateText,
                    this, 1004, null);
            // Second row is used when the login entry is shown.
            table = new MenuItem[][]{{playButton,
                    accountsButton,
                    serverButton,
                    updateButton},
                    {loginButton,
                    playButton,
                    accountsButton,
                    serverButton,
                    updateButton}};
        }
        // && binds tighter than ||, so the login entry appears when accountLabel is non-empty or
        // pendingAccount is non-empty. Its labels list matches the second row of table,
        // login first.
        if (accountLabel
                != null
                && !accountLabel.equals("")
                || !pendingAccount.equals("")) {
            names = new String[]{Texts.loginLabel,
                    Texts.playLabel,
                    Texts.accountsLabel,
                    Texts.serverLabel,
                    Texts.updateLabel};
        } else {
            names = new String[]{Texts.playLabel,
                    Texts.accountsLabel,
                    Texts.serverLabel,
                    Texts.updateLabel};
        }
        // Default to the first known server, so an unmatched saved id leaves it selected.
        Game.prefs.serverKey = GameMidlet.serverKeys[0];
        GameMidlet.serverAddress = GameMidlet.serverAddresses[Game.prefs.serverKey];
        // Look up the saved server id among the known servers.
        int savedServerId = Settings.getInt("indServer");
        int index = 0;
        while (true) {
            // A "random" setting is created here only when the saved id matches no known server; a
            // match ends the method without touching it.
            if (index >= GameMidlet.serverKeys.length) {
                if (Settings.get("random")
                        == null) {
                    Settings.put("random",
                            buildDeviceId());
                }
                return;
            }
            if (savedServerId == GameMidlet.serverKeys[index]) {
                break;
            }
            index++;
        }
        Game.prefs.serverKey = GameMidlet.serverKeys[index];
        GameMidlet.serverAddress = GameMidlet.serverAddresses[index];
    }

    @Override
    public final void onShow() {
        // Row 0 applies only when both strings are empty; an out-of-range index leaves
        // centerButton unchanged.
        if (accountLabel.equals("") && pendingAccount.equals("")) {
            if (mark >= 0 && mark < table[0].length) {
                centerButton = table[0][mark];
            }
        } else if (mark >= 0 && mark < table[1].length) {
            centerButton = table[1][mark];
        }
        // the counter falls back to 100 once it passes the limit
        if (++Backdrop.scrollX > 3 * Game.screenWidth + 100) {
            // With a screen width of 10 the bound is 130, so reaching 131 resets to 100.
            Backdrop.scrollX = 100;
        }
        super.onShow();
    }

    // Moves the selection with the input states and the pointer, then clears the keys.
    @Override
    public final void processSoftKeys() {
        if(Game.keys[2] || Game.keys[4]) {
            mark--;
            if(mark < 0) {
                // Moving past the first entry wraps to the last; the next branch does the reverse.
                mark = names.length-1;
            }
        } else if(Game.keys[8] || Game.keys[6]) {
            mark++;
            if(mark > names.length-1) {
                mark = 0;
            }
        }
        if(Game.pointerReleased && Game.isPointerInRect(position+10, offset+45, length-10, names.length*35)) {
            if(Game.pointerPressed) {
                // each row is 35 pixels high
                int i = Game.pointerY-(offset+45);
                // Example: a pointer 70 pixels below offset+45 gives row 2.
                mark = i/35;
            }
            if(accountLabel.equals("") && pendingAccount.equals("")) {
                // A pointer row can fall outside the table, so select only a valid index.
                if(mark >= 0 && mark < table[0].length) {
                    table[0][mark].activate();
                }
            } else {
                if(mark >= 0 && mark < table[1].length) {
                    table[1][mark].activate();
                }
            }
        }
        super.processSoftKeys();
        Game.clearKeys();
    }

    @Override
    public final void paint(Painter g) {
        g.setColor(0);
        g.fillRect(0,
                0,
                Game.screenWidth,
                Game.screenHeight);
        Game.paintBackdrop(g);
        Image image = Game.getLogo();
        // The logo is centred horizontally and raised 20 pixels above the panel top, so it
        // sits clear of the rows that start at offset + 50.
        g.drawImage(image,
                Game.centerX
                - image.getWidth() / 2,
                offset
                - image.getHeight() / 2 - 20, 0);
        // An index of -1 is reset to 0 here because the option rows below use it to index
        // GameMidlet.serverNames, which would throw ArrayIndexOutOfBoundsException on -1.
        if (Game.prefs.serverKey
                == -1) {
            Game.prefs.serverKey = 0;
        }
        // Rows start 50 pixels below the panel top, 35 apart and 28 tall, leaving a 7-pixel gap. For
        // example, row 2 spans offset + 120 to offset + 148.
        int currentY = offset
                + 50;
        for (int i = 0; i
                < names.length; i++) {
            g.setColor(Skin.panelColor);
            g.fillRect(position
                    + 10, i * 35 + currentY,
                    length
                    - 20, 28);
            Skin.drawFrame(position
                    + 10, i * 35 + currentY,
                    length
                    - 20, 28, g);
            // the selected row is painted again on top in its own colour
            if (i == mark) {
                g.setColor(Skin.accentColor);
                g.fillRect(position
                        + 10, i * 35 + currentY,
                        length
                        - 20, 28);
                Skin.drawFrame(position
                        + 10, i * 35 + currentY,
                        length
                        - 20, 28, g);
            }
            if (i < names.length) {
                // With no user name and no nickname, the option label goes on row 2 and row 0 has
                // no name suffix. Otherwise the label goes on row 3.
                if (accountLabel.equals("")
                        && pendingAccount.equals("")) {
                    if (i == 2) {
                        BitmapFont font = BitmapFont.defaultFont;
                        String text = new StringBuffer()
                                .append(names[i])
                                .append(GameMidlet.serverNames[Game.prefs.serverKey])
                                .toString();
                        int offsetX = position;
                        // Text x is the middle of the menu, position + length / 2, and y is 8
                        // pixels into the row.
                        font.drawString(g,
                                text,
                                length
                                / 2 + offsetX, i * 35 + currentY + 8, 2);
                    } else {
                        BitmapFont font = BitmapFont.defaultFont;
                        String text = names[i];
                        int offsetX = position;
                        font.drawString(g,
                                text,
                                length
                                / 2 + offsetX, i * 35 + currentY + 8, 2);
                    }
                } else if (i == 0) {
                    // the first row shows the nickname, else the user name unless it is a temporary one
                    BitmapFont font = BitmapFont.defaultFont;
                    StringBuffer buffer = new StringBuffer()
                            .append(names[i]);
                    String suffix;
                    if (!pendingAccount.equals("")) {
                        suffix = new StringBuffer(": ")
                                .append(pendingAccount)
                                .toString();
                    } else if (accountLabel.startsWith("tmpusr")) {
                        suffix = "";
                    } else {
                        suffix = new StringBuffer(": ")
                                .append(accountLabel)
                                .toString();
                    }
                    String text = buffer.append(suffix).toString();
                    int offsetX = position;
                    font.drawString(g,
                            text,
                            length
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                } else if (i == 3) {
                    BitmapFont font = BitmapFont.defaultFont;
                    String text = new StringBuffer()
                            .append(names[i])
                            .append(GameMidlet.serverNames[Game.prefs.serverKey])
                            .toString();
                    int offsetX = position;
                    font.drawString(g,
                            text,
                            length
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                } else {
                    BitmapFont font = BitmapFont.defaultFont;
                    String text = names[i];
                    int offsetX = position;
                    font.drawString(g,
                            text,
                            length
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                }
            }
        }
        // Soft keys are left off while a popup is showing.
        if (Game.dialog
                == null) {
            SoftKeyBar.drawButtons(g,
                    leftButton,
                    centerButton,
                    rightButton);
        }
        // This is called last, so anything the base class draws lies over this screen.
        super.paint(g);
    }

	// Handles the menu commands: login, server list, update and server selection.
	@Override
	public final void onMenuAction(final int ev, final Object c)
	{
		switch (ev)
		{
			// Guest login, confirmed first when an account is saved
			case 1000:
				if (this.isTemporaryUser() && !this.accountLabel.equals(""))
				{
					Game.showDialog(Texts.guestWarning,
							new MenuItem(Texts.okLabelItem, this, 10001, null),
							new MenuItem(Texts.title, GameMidlet.canvas.game, 8882, null));
					break;
				}
				this.clearSession();
				Connection.getInstance().connect("-1", "12345", "1.8.8");
				break;
			
			// Show the list, confirmed first when an account is saved and none is pending
			case 1001:
				if (this.isTemporaryUser() && !this.accountLabel.equals("") && this.pendingAccount.equals(""))
				{
					Game.showDialog(Texts.guestWarning,
							new MenuItem(Texts.okLabelItem, this, 10004, null),
							new MenuItem(Texts.title, GameMidlet.canvas.game, 8882, null));
					break;
				}
				Display.getDisplay(GameMidlet.midlet).setCurrent(new AccountManager().accountList);
				break;
			
			// Server list
			case 1002:
			{
				Vector v = new Vector();
				for (int i = 0; i < GameMidlet.serverKeys.length; i++)
				{
					// Each entry sends 20000 plus its position, so entry 2 sends 20002; the
					// default branch maps it back.
					v.addElement(new MenuItem(GameMidlet.serverNames[GameMidlet.serverKeys[i]], this, 20000 + i, null));
				}
				ImageButtons.getInstance().refresh(v);
				// A stored value of -1 means no server was chosen, so the selection is left alone,
				// as it also is while busy.
				if ((Settings.getInt("indServer") != -1) && !Game.busy)
				{
					ImageButtons.getInstance().selectedIndex = Settings.getInt("indServer");
				}
				break;
			}
			
			// Login with the saved account, taking over a pending one first
			case 1003:
				this.clearSession();
				if (!this.pendingAccount.equals(""))
				{
					// The pending account replaces the saved one and is stored before connecting,
					// so the connect uses it.
					this.accountLabel = this.pendingAccount;
					this.passwordLabel = this.pendingPassword;
					this.pendingAccount = "";
					this.pendingPassword = "";
					Settings.put("acc", this.accountLabel);
					Settings.put("pass", this.passwordLabel);
				}
				Connection.getInstance().connect(this.accountLabel, this.passwordLabel, "1.8.8");
				break;
			
			// Update
			case 1004:
			{
				GameMidlet.reload();
				// The table read anew starts on its first server: the chosen one is taken again.
				GameMidlet.serverAddress = GameMidlet.serverAddresses[Game.prefs.serverKey];
				Game.reloadResources();
				Game.reset();
				Game.closePopup();
				Game.showMessage(new String(new char[]{'U',
						'p', 'd', 'a', 't', 'e', ' ', 'O', 'K'}), 8882);
				break;
			}
			
			// Confirmed guest login
			case 10001:
				this.clearSession();
				Connection.getInstance().connect("-1", "12345", "1.8.8");
				if (!this.pendingAccount.equals(""))
				{
					this.accountLabel = this.pendingAccount;
					this.passwordLabel = this.pendingPassword;
					this.pendingAccount = "";
					this.pendingPassword = "";
					Settings.put("acc", this.accountLabel);
					Settings.put("pass", this.passwordLabel);
					// This break keeps the list from opening once a pending account is stored.
					break;
				}
				// Without a pending account this goes on to show the list
			
			// Confirmed list
			case 10004:
				Display.getDisplay(GameMidlet.midlet).setCurrent(new AccountManager().accountList);
				break;
			
			// Server chosen from the list
			default:
				// Only ids made by the list case are handled; other unknown events do nothing. An
				// id of 20003 with three entries fails this check.
				if ((ev >= 20000) && (ev < (20000 + GameMidlet.serverKeys.length)))
				{
					// The list entry is an index into the parallel server arrays.
					int b = ev - 20000;
					ImageButtons.getInstance().focused = false;
					GameMidlet.serverAddress = GameMidlet.serverAddresses[b];
					GameMidlet.serverTitle = GameMidlet.serverTitles[b];
					GameMidlet.serverKind = GameMidlet.serverKinds[b];
					Game.prefs.serverKey = GameMidlet.serverKeys[b];
					Settings.putInt("indServer", GameMidlet.serverKeys[b]);
				}
				break;
		}
	}
}
