/*
 * Shows a two-entry language picker panel over a randomly chosen, slowly scrolling backdrop. show
 * sizes and centers the panel and builds the soft keys. processSoftKeys toggles the highlighted
 * row from keys or maps a tap to a row, then fires onMenuAction, which stores the language,
 * reloads texts and returns to the login screen. paint and the tap test both use the panel
 * geometry that show computes, so show must run before input or drawing.
 */
package ui;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.Settings;
import app.io3.Painter;
import game.Backdrop;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Skin;
import game.SoftKeyBar;
import game.Texts;

public final class LayoutScreen
        extends Screen
        implements MenuListener {

    private int    panelY, panelWidth;
    private int    panelHeight;
    /**
     * selectedIndex -1 means no row is highlighted, which is the touch-screen start state; 0 is
     * the first language and any other value the second.
     */
    private int    selectedIndex = -1, panelX;

    @Override
    public final void processSoftKeys() {
        // Any of the four direction key flags flips between rows 0 and 1; from -1 this lands on 0.
        if (Game.keys[2] || Game.keys[4] || Game.keys[6] || Game.keys[8])
            selectedIndex = selectedIndex == 0 ? 1 : 0;
        // The tap area starts 45 px below the panel top and is 70 px tall, which is two 35 px
        // rows.
        if (Game.pointerReleased && Game.isPointerInRect(panelX + 10, panelY + 45, panelWidth - 10, 70)) {
            if (Game.pointerPressed)
                selectedIndex = (Game.pointerY - (panelY + 45)) / 35;
            onMenuAction(1000, null);
        }
        super.processSoftKeys();
        Game.clearKeys();
    }

    @Override
    public final void onMenuAction(int id, Object data) {
        switch (id) {
            case 1000:
                Game.dialog = null;
                // Every index other than 0, including -1, selects language 1.
                int language = selectedIndex == 0 ? 0 : 1;
                Texts.language = language;
                Settings.putInt("indLanguage", language);
                // Texts are reloaded before the login screen refreshes its texts, so that it picks
                // up strings in the new language.
                Texts.reload();
                GameMidlet.loginScreen.refreshTexts();
                GameMidlet.loginScreen.show();
                break;

            default:
                break;
        }
    }

    @Override
    public final void paint(Painter c) {
        c.setColor(0);
        c.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        Game.paintBackdrop(c);
        Skin.drawPanel(panelX, panelY, panelWidth, panelHeight, c);
        // title plate
        c.setColor(Skin.panelColor);
        // The plate is the title width plus 22 px wide and starts 12 px left of the centered text,
        // so it reaches 12 px past the text on the left and 10 px on the right.
        c.fillRoundRect(Game.centerX - BitmapFont.large.stringWidth(Texts.languageTitle) / 2 - 12, panelY + 7,
                BitmapFont.large.stringWidth(Texts.languageTitle) + 22, 24, 6, 6);
        c.setColor(Skin.accentColor);
        c.drawRoundRect(Game.centerX - BitmapFont.large.stringWidth(Texts.languageTitle) / 2 - 12, panelY + 7,
                BitmapFont.large.stringWidth(Texts.languageTitle) + 22, 24, 6, 6);
        BitmapFont.large.drawString(c, Texts.languageTitle, Game.centerX, panelY + 12, 2);
        String[] labels = Texts.languageNames;
        int top = panelY + 50;
        for(int i=0;i<labels.length;i++){
            c.setColor(Skin.panelColor);
            // Rows start at panelY + 50 with a 35 px pitch and 28 px height, so each drawn row
            // sits inside its 45 to 115 px tap band.
            c.fillRect(panelX + 10, i*35 + top, panelWidth - 20, 28);
            c.setColor(5720393);
            c.drawRect(panelX + 10, i*35 + top, panelWidth - 20, 28);
            if (i == selectedIndex) {
                c.setColor(Skin.accentColor);
                c.fillRect(panelX + 10, i*35 + top, panelWidth - 20, 28);
                c.setColor(11053224);
                c.drawRect(panelX + 10, i*35 + top, panelWidth - 20, 28);
            }
            BitmapFont font = BitmapFont.small;
            String label = labels[i];
            int left = panelX;
            font.drawString(c, label, panelWidth / 2 + left, i*35 + top + 8, 2);
        }
        super.paint(c);
        SoftKeyBar.drawButtons(c, leftButton, centerButton, rightButton);
    }

    @Override
    public final void show() {
        Backdrop.viewHeight = Game.screenHeight;
        if (GameMidlet.mode == 2)
            Game.setBackdrop(0);
        else
            Game.setBackdrop(Backdrop.style);
        super.show();
        if (Backdrop.pending != null)
            Backdrop.pending = null;
        // random backdrop, styles 5 and 6 fall back to 4
        byte style = (byte) (int) (System.currentTimeMillis() % (long) 9);
        Backdrop.style = style;
        if (style == 5 || Backdrop.style == 6)
            Backdrop.style = 4;
        Backdrop.setVisible(true);
        Backdrop.scrollX = 100;
        panelWidth = 170;
        panelHeight = 175;
        // Screens 128 px wide or at most 208 px tall get the smaller 126 by 160 panel.
        if (Game.screenWidth == 128 || Game.screenHeight <= 208) {
            panelWidth = 126;
            panelHeight = 160;
        }
        // Example: on a 240 px wide screen with a 170 px panel, panelX = 120 - 85 = 35.
        panelX = (Game.screenWidth / 2) - (panelWidth / 2);
        panelY = (Game.screenHeight / 2) - (panelHeight / 2);
        if (Game.screenHeight <= 250)
            panelY -= 10;
        centerButton = new MenuItem(Game.touchScreen ? "" : Texts.selectLabel, this, 1000, null);
        rightButton = new MenuItem(Texts.backLabel, GameMidlet.canvas.game, 8885, null);
        selectedIndex = -1;
        if (!Game.touchScreen)
            selectedIndex = 0;
        // On wide touch screens both buttons are placed at fixed offsets from the screen center
        // and 26 px above the bottom edge.
        if (Game.touchScreen && Game.screenWidth >= 320) {
            centerButton.kind = Game.screenWidth / 2 - 35;
            rightButton.kind = Game.screenWidth / 2 + 88;
            MenuItem left = centerButton;
            MenuItem right = rightButton;
            int y = Game.screenHeight - 26;
            right.offset = y;
            left.offset = y;
        }
    }

    @Override
    public final void onShow() {
        int scroll = Backdrop.scrollX + 1;
        Backdrop.scrollX = scroll;
        // The scroll wraps back to 100 once it passes three screen widths plus 100; for example,
        // at 240 px wide it wraps after 820.
        if (scroll > (Game.screenWidth * 3) + 100)
            Backdrop.scrollX = 100;
        super.onShow();
    }
}
