package game;

import javax.microedition.lcdui.Image;

public final class InfoCanvas extends BaseCanvas implements Drawable {

    @Override
    public final void drawCanvas(GameGraphics g) {
        g.setColor(0);
        g.fillRect(0,
                0,
                Screen.width,
                Screen.height);
        Screen.drawBackground(g);
        Image image = Resources.getLogo();
        // The logo is centred horizontally and raised 20 pixels above the vertical centre, so it
        // sits clear of the rows that start at centerY + 50.
        g.drawImage(image,
                Screen.centerX
                - image.getWidth() / 2,
                centerY
                - image.getHeight() / 2 - 20, 0);
        // An index of -1 is reset to 0 here because the option rows below use it to index
        // GameMidlet.optionLabels, which would throw ArrayIndexOutOfBoundsException on -1.
        if (Screen.settings.optionIndex
                == -1) {
            Screen.settings.optionIndex = 0;
        }
        // Rows start 50 pixels below centre, 35 apart and 28 tall, leaving a 7-pixel gap. For
        // example, row 2 spans centerY + 120 to centerY + 148.
        int currentY = centerY
                + 50;
        for (int i = 0; i
                < lines.length; i++) {
            g.setColor(Ui.rowColor);
            g.fillRect(menuX
                    + 10, i * 35 + currentY,
                    menuWidth
                    - 20, 28);
            Ui.drawFrame(menuX
                    + 10, i * 35 + currentY,
                    menuWidth
                    - 20, 28, g);
            // the selected row is painted again on top in its own colour
            if (i == selectedRow) {
                g.setColor(Ui.selectedRowColor);
                g.fillRect(menuX
                        + 10, i * 35 + currentY,
                        menuWidth
                        - 20, 28);
                Ui.drawFrame(menuX
                        + 10, i * 35 + currentY,
                        menuWidth
                        - 20, 28, g);
            }
            if (i < lines.length) {
                // With no user name and no nickname, the option label goes on row 2 and row 0 has
                // no name suffix. Otherwise the label goes on row 3.
                if (userName.equals("")
                        && nickname.equals("")) {
                    if (i == 2) {
                        BitmapFont font = BitmapFont.DEFAULT;
                        String text = new StringBuffer()
                                .append(lines[i])
                                .append(GameMidlet.optionLabels[Screen.settings.optionIndex])
                                .toString();
                        int offsetX = menuX;
                        // Text x is the middle of the menu, menuX + menuWidth / 2, and y is 8
                        // pixels into the row.
                        font.drawString(g,
                                text,
                                menuWidth
                                / 2 + offsetX, i * 35 + currentY + 8, 2);
                    } else {
                        BitmapFont font = BitmapFont.DEFAULT;
                        String text = lines[i];
                        int offsetX = menuX;
                        font.drawString(g,
                                text,
                                menuWidth
                                / 2 + offsetX, i * 35 + currentY + 8, 2);
                    }
                } else if (i == 0) {
                    // the first row shows the nickname, else the user name unless it is a temporary one
                    BitmapFont font = BitmapFont.DEFAULT;
                    StringBuffer buffer = new StringBuffer()
                            .append(lines[i]);
                    String suffix;
                    if (!nickname.equals("")) {
                        suffix = new StringBuffer(": ")
                                .append(nickname)
                                .toString();
                    } else if (userName.startsWith("tmpusr")) {
                        suffix = "";
                    } else {
                        suffix = new StringBuffer(": ")
                                .append(userName)
                                .toString();
                    }
                    String text = buffer.append(suffix).toString();
                    int offsetX = menuX;
                    font.drawString(g,
                            text,
                            menuWidth
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                } else if (i == 3) {
                    BitmapFont font = BitmapFont.DEFAULT;
                    String text = new StringBuffer()
                            .append(lines[i])
                            .append(GameMidlet.optionLabels[Screen.settings.optionIndex])
                            .toString();
                    int offsetX = menuX;
                    font.drawString(g,
                            text,
                            menuWidth
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                } else {
                    BitmapFont font = BitmapFont.DEFAULT;
                    String text = lines[i];
                    int offsetX = menuX;
                    font.drawString(g,
                            text,
                            menuWidth
                            / 2 + offsetX, i * 35 + currentY + 8, 2);
                }
            }
        }
        // Soft keys are left off while a popup is showing.
        if (Screen.popup
                == null) {
            Ui.drawSoftKeys(g,
                    leftSoftKey,
                    middleSoftKey,
                    rightSoftKey);
        }
        // This is called last, so anything the base class draws lies over this screen.
        super.drawCanvas(g);
    }
}
