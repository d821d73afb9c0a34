/*
 * Language-selection menu screen. onResume sizes and centers a panel in the fields x, y, width and
 * height, builds the soft buttons and sets the starting highlight. onDraw reads those fields to
 * paint the backdrop, a titled panel and one row per language name. onStart maps key and pointer
 * input to the highlight, and a pointer release confirms through onCreateDialog with id 1000,
 * which stores, loads and saves the language, then resumes the main menu. onPause steps a shared
 * backdrop offset that wraps around.
 */
package game;

public final class SettingsActivity extends MenuScreen implements ButtonListener {
    private int y;
    private int width;
    private int height;
    /**
     * -1 means no row is highlighted; onResume resets it to -1 on touch devices and to 0
     * otherwise.
     */
    private int selectedIndex = -1;
    private int x;

    @Override
    public final void onStart() {
        // Any direction key toggles between the two languages
        if (Game.keys[2] || Game.keys[4] || Game.keys[6] || Game.keys[8]) {
            // From -1 any direction key selects row 0; after that it alternates between 0 and 1.
            selectedIndex = (selectedIndex == 0) ? 1 : 0;
        }

        if (Game.pointerReleased && Game.isPointerInside(x + 10, y + 45, width - 10, 70)) {
            if (Game.pointerDown) {
                // Rows are 35 px apart from y+45, so pointerY = y+90 gives 45/35 = row 1; the 70
                // px hit area spans two rows.
                selectedIndex = (Game.pointerY - (y + 45)) / 35;
            }
            // The release confirms whatever row is selected at that moment.
            onCreateDialog(1000, null);
        }

        super.onStart();
        Game.resetInput();
    }

    @Override
    public final void onCreateDialog(int id, Object data) {
        switch (id) {
            case 1000:
                Game.overlay = null;
                // Every index other than 0, including -1, maps to language 1.
                int language = selectedIndex == 0 ? 0 : 1;
                Texts.language = language;
                Storage.putInt("indLanguage", language);
                Texts.load();
                Storage.save();
                Game.refreshLanguage();
                Game.mainMenu.onResume();
                break;
        }
    }

    @Override
    public final void onDraw(Painter canvas) {
        canvas.setColor(0);
        canvas.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        Game.drawBackground(canvas);
        Widgets.drawPanel(x, y, width, height, canvas);

        // Title box centered above the list
        canvas.setColor(Widgets.fillColor);
        // The box starts 12 px left of the title text and is 22 px wider than it, leaving 10 px on
        // the right.
        canvas.fillRoundRect(Game.centerX - GameFont.titleFont.stringWidth(Texts.languageTitle) / 2 - 12, y + 7,
                GameFont.titleFont.stringWidth(Texts.languageTitle) + 22, 24, 6, 6);
        canvas.setColor(Widgets.accentColor);
        canvas.drawRoundRect(Game.centerX - GameFont.titleFont.stringWidth(Texts.languageTitle) / 2 - 12, y + 7,
                GameFont.titleFont.stringWidth(Texts.languageTitle) + 22, 24, 6, 6);
        GameFont.titleFont.drawString(canvas, Texts.languageTitle, Game.centerX, y + 12, 2);

        String[] names = Texts.languageNames;
        int top = y + 50;
        for (int i = 0; i < names.length; i++) {
            canvas.setColor(Widgets.fillColor);
            canvas.fillRect(x + 10, i * 35 + top, width - 20, 28);
            canvas.setColor(5720393);
            canvas.drawRect(x + 10, i * 35 + top, width - 20, 28);
            // The highlighted row is painted over the normal fill with the accent colour and a
            // lighter border.
            if (i == selectedIndex) {
                canvas.setColor(Widgets.accentColor);
                canvas.fillRect(x + 10, i * 35 + top, width - 20, 28);
                canvas.setColor(11053224);
                canvas.drawRect(x + 10, i * 35 + top, width - 20, 28);
            }
            GameFont.menuFont.drawString(canvas, names[i], width / 2 + x, i * 35 + top + 8, 2);
        }

        super.onDraw(canvas);
        Widgets.drawButtons(canvas, centerButton, leftButton, rightButton);
    }

    @Override
    public final void onResume() {
        Backdrop.viewHeight = Game.screenHeight;
        if (Game.gameState == 2) {
            Game.setBackground(0);
        } else {
            Game.setBackground(Scenery.variant);
        }

        super.onResume();

        if (Backdrop.overlay != null) {
            Backdrop.overlay = null;
        }

        // Picks a variant 0–8 from the clock, with 5 and 6 turned into 4. setBackground above
        // already used the previous value, so this one applies on a later resume.
        Scenery.variant = (byte) (int) (System.currentTimeMillis() % 9L);
        if (Scenery.variant == 5 || Scenery.variant == 6) {
            Scenery.variant = 4;
        }

        Backdrop.setEnabled(true);

        Backdrop.offset = 100;
        width = 170;
        height = 175;

        // Smaller panel on small screens
        if (Game.screenWidth == 128 || Game.screenHeight <= 208) {
            width = 126;
            height = 160;
        }

        // On a 240×320 screen the 170×175 panel gives x = 35 and y = 73.
        x = Game.screenWidth / 2 - width / 2;
        y = Game.screenHeight / 2 - height / 2;

        if (Game.screenHeight <= 250) {
            y -= 10;
        }

        String label;
        if (Game.hasTouch) {
            label = "";
        } else {
            label = Texts.okLabel;
        }
        leftButton = new SoftButton(label, this, 1000, null);
        rightButton = new SoftButton(Texts.backLabel, Game.backListener, 8885, null);

        selectedIndex = -1;
        if (!Game.hasTouch) {
            selectedIndex = 0;
        }

        // Wide touch screens place both buttons 26 px above the bottom edge.
        if (Game.hasTouch && Game.screenWidth >= 320) {
            leftButton.x = Game.screenWidth / 2 - 35;
            rightButton.x = Game.screenWidth / 2 + 88;
            int buttonY = Game.screenHeight - 26;
            rightButton.y = buttonY;
            leftButton.y = buttonY;
        }
    }

    @Override
    public final void onPause() {
        int offset = Backdrop.offset + 1;
        Backdrop.offset = offset;
        // The offset grows by one per call and resets to 100 once it passes three screen widths
        // plus 100, e.g. after 820 on a 240-wide screen.
        if (offset > Game.screenWidth * 3 + 100) {
            Backdrop.offset = 100;
        }
        super.onPause();
    }
}
