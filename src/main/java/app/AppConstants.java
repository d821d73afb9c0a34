/*
 * Shows a message panel near the bottom of the screen, with word-wrapped text, an optional icon
 * and up to three soft buttons. configure must run before paint, since paint reads the wrapped
 * lines and panel height that configure sets. reset loads the default message and installs this
 * panel as Game.dialog.
 */
package app;

import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.InputState;
import game.Skin;
import game.Texts;

public final class AppConstants
    extends InputState
{
    private String[] names;
    public boolean flagEnabled;
    /**
     * Horizontal margin of the panel on each side, reduced to 10 on screens 176 pixels wide or
     * less.
     */
    private int retryLimit = 30;
    public int itemCount;
    private int offset;
    
    public AppConstants()
    {
        if (Game.screenWidth <= 176) {
            retryLimit = 10;
        }
    }
    
    @Override
    public final void update()
    {
        // Counts down and closes the popup when it reaches 1
        if (itemCount > 0)
        {
            itemCount--;
            if (itemCount == 1)
            {
                Game.closePopup();
                // Starting at 3, the popup closes on the second update.
                itemCount = 0;
            }
        }
        super.update();
    }
    
    @Override
    public final void paint(Painter g)
    {
        int boxTop = Game.screenHeight - offset - 38;
        Skin.drawPanel(retryLimit, boxTop, Game.screenWidth - (retryLimit << 1), offset, g);
        // Centers the text block vertically, e.g. offset 80 and 3 lines of height 12 give boxTop +
        // (80 - 36) / 2 - 2 = boxTop + 20.
        int textTop = boxTop + (offset - names.length * BitmapFont.defaultFont.height) / 2 - 2;
        int firstLineY = textTop;
        if (flagEnabled) {
            // With the icon, text moves down 8 and the icon sits 12 above the first line.
            firstLineY = textTop + 8;
            Skin.drawIcon(Game.centerX, firstLineY - 12, g);
        }
        int start = 0;
        int lineY = firstLineY;
        for (int line = start; line < names.length; line++) {
            BitmapFont.defaultFont.drawString(g, names[line], Game.centerX, lineY, 2);
            lineY += BitmapFont.defaultFont.height;
        }
        super.paint(g);
    }
    
    public final void configure(String text, MenuItem left, MenuItem middle, MenuItem right)
    {
        names = BitmapFont.defaultFont.wrap(text, Game.screenWidth - ((retryLimit << 1) + 40));
        leftSoftButton = left;
        fireButton = middle;
        rightSoftButton = right;
        // Three buttons sit at centerX -115, -35 and +45; without a middle one, two sit at -80 and
        // +10.
        if (middle != null) {
            middle.kind = Game.screenWidth / 2 - 35;
            middle.offset = Game.screenHeight - 26;
            if (left != null) {
                left.kind = Game.screenWidth / 2 - 115;
                left.offset = Game.screenHeight - 26;
            }
            if (right != null) {
                right.kind = Game.screenWidth / 2 + 45;
                right.offset = Game.screenHeight - 26;
            }
        } else {
            if (left != null) {
                left.kind = Game.screenWidth / 2 - 80;
                left.offset = Game.screenHeight - 26;
            }
            if (right != null) {
                right.kind = Game.screenWidth / 2 + 10;
                right.offset = Game.screenHeight - 26;
            }
        }
        // configure clears the icon flag, so callers set flagEnabled afterwards.
        flagEnabled = false;
        offset = 80;
        // Height stays 80 unless five or more lines need more room.
        if (names.length >= 5) {
            offset = names.length * BitmapFont.defaultFont.height + 20;
        }
    }
    
    public final void reset()
    {
        configure(Texts.defaultMessage, null, null, null);
        Game.dialog = this;
    }
}
