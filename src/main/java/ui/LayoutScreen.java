package ui;

public final class LayoutScreen
        extends Screen
        implements CommandHandler {

    private int    panelY, panelWidth;
    private int    panelHeight;
    private int    selectedIndex = -1, panelX;

    @Override
    public final void update() {
        // Only two rows exist, so any direction key toggles between them; from -1 it goes to 0.
        if (Game.keys[2] || Game.keys[4] || Game.keys[6] || Game.keys[8])
            selectedIndex = selectedIndex == 0 ? 1 : 0;
        if (Game.pointerTapped && Game.pointerInside(panelX + 10, panelY + 45, panelWidth - 10, 70)) {
            if (Game.pointerDown)
                selectedIndex = (Game.pointerY - (panelY + 45)) / 35;
            onCommand(1000, null);
        }
        super.update();
        // Clearing after super.update ensures each key press is handled in one frame only.
        Game.clearKeys();
    }

    @Override
    public final void onCommand(int id, Object data) {
        switch (id) {
            case 1000:
                Game.overlay = null;
                // Any index other than 0, including -1 when nothing is highlighted, selects
                // language 1.
                int language = selectedIndex == 0 ? 0 : 1;
                // The language must be set before reload so the texts load in it, and texts must
                // reload before refreshTexts.
                Texts.language = language;
                Settings.putInt("indLanguage", language);
                Texts.reload();
                Settings.save();
                Game.refreshTexts();
                Game.mainMenu.onResume();
                break;

            default:
                break;
        }
    }

    @Override
    public final void paint(Canvas c) {
        c.setColor(0);
        c.fillRect(0, 0, Game.width, Game.height);
        Game.paintBackdrop(c);
        Skin.drawPanel(panelX, panelY, panelWidth, panelHeight, c);
        // title plate
        c.setColor(Skin.panelColor);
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
        Skin.drawSoftkeys(c, centerButton, confirmButton, backButton);
    }

    @Override
    public final void onResume() {
        Parallax.viewHeight = Game.height;
        if (Game.mode == 2)
            Game.setBackdrop(0);
        else
            Game.setBackdrop(Backdrop.style);
        super.onResume();
        if (Parallax.pending != null)
            Parallax.pending = null;
        // random backdrop, styles 5 and 6 fall back to 4
        byte style = (byte) (int) (System.currentTimeMillis() % (long) 9);
        Backdrop.style = style;
        if (style == 5 || Backdrop.style == 6)
            Backdrop.style = 4;
        Parallax.setVisible(true);
        Parallax.scrollX = 100;
        panelWidth = 170;
        panelHeight = 175;
        if (Game.width == 128 || Game.height <= 208) {
            panelWidth = 126;
            panelHeight = 160;
        }
        panelX = (Game.width / 2) - (panelWidth / 2);
        panelY = (Game.height / 2) - (panelHeight / 2);
        if (Game.height <= 250)
            panelY -= 10;
        confirmButton = new SoftButton(Game.hasPointer ? "" : Texts.selectLabel, this, 1000, null);
        backButton = new SoftButton(Texts.backLabel, Game.commandListener, 8885, null);
        // Pointer devices start with no highlight, while keypad devices start on the first row.
        selectedIndex = -1;
        if (!Game.hasPointer)
            selectedIndex = 0;
        if (Game.hasPointer && Game.width >= 320) {
            confirmButton.x = Game.width / 2 - 35;
            backButton.x = Game.width / 2 + 88;
            SoftButton left = confirmButton;
            SoftButton right = backButton;
            int y = Game.height - 26;
            right.y = y;
            left.y = y;
        }
    }

    @Override
    public final void animate() {
        int scroll = Parallax.scrollX + 1;
        Parallax.scrollX = scroll;
        // Wraps after three screen widths plus the 100 start. For example, width 240 resets past
        // 820.
        if (scroll > (Game.width * 3) + 100)
            Parallax.scrollX = 100;
        super.animate();
    }
}
