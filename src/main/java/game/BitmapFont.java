package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import app.io3.Painter;

/**
 * The game's text fonts, drawn with the runtime's own fonts. drawString aligns 0 left, 1 right,
 * 2 centre.
 */
public final class BitmapFont {
    public static BitmapFont defaultFont = new BitmapFont(Font.SIZE_SMALL, 0xFFFFFF);
    /**
     * The same object as defaultFont, so the two share height and colour.
     */
    public static BitmapFont small = defaultFont;
    public static BitmapFont large = new BitmapFont(Font.SIZE_MEDIUM, 0xFFFF00);

    private final Font font;
    private final int color;
    public int height;

    private BitmapFont(int size, int color) {
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        this.color = color;
        this.height = font.getHeight();
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public void drawString(Painter g, String text, int x, int y, int align) {
        if (align == 1) {
            x -= stringWidth(text);
        } else if (align == 2) {
            // Centring: text 40 wide at x 100 starts at 80.
            x -= stringWidth(text) / 2;
        }
        g.g.setFont(font);
        g.g.setColor(color);
        // Anchor 0 counts as top-left, so y is the top of the text. Coordinates are scaled to
        // device pixels here.
        g.g.drawString(text, x * Painter.unitScale, y * Painter.unitScale, 0);
    }

    /** Draws the text outlined: the outline font's text one pixel around it, then its own. */
    public void drawString(Painter g, String text, int x, int y, int align, BitmapFont outline) {
        // Five draws per call: four outline copies shifted one pixel, then the text on top.
        outline.drawString(g, text, x - 1, y, align);
        outline.drawString(g, text, x + 1, y, align);
        outline.drawString(g, text, x, y - 1, align);
        outline.drawString(g, text, x, y + 1, align);
        drawString(g, text, x, y, align);
    }

    /** Draws in another colour than the font's. */
    public void drawString(Painter g, String text, int x, int y, int align, int color) {
        if (align == 1) {
            x -= stringWidth(text);
        } else if (align == 2) {
            x -= stringWidth(text) / 2;
        }
        g.g.setFont(font);
        g.g.setColor(color);
        g.g.drawString(text, x * Painter.unitScale, y * Painter.unitScale, 0);
    }

    /** Splits the text into lines no wider than width, breaking at spaces. */
    public String[] wrap(String text, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // The loop runs while start equals the length too, so a trailing space gives an empty last
        // word. Empty text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A line is never left empty, so a word wider than width still gets a line of its own,
            // unbroken.
            if (line.length() > 0 && stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
