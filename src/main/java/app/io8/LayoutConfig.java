package app.io8;

/**
 * Message box: wrapped text in a panel above the bottom of the screen, with up to three buttons.
 */
final public class LayoutConfig extends Popup
{
    

    private String[] pages;
    /**
     * Horizontal margin on each side of the panel: the panel is drawn at this x, and its width is
     * the screen width minus twice this value.
     */
    private int minWidth = 30;

    public boolean enabled; // draws the icon above the text
    public int columns; // countdown in ticks; Game.resetLayout() runs when it reaches one

    /**
     * Panel height, set by bind: 80 for up to four wrapped lines, otherwise the line count times
     * the page height plus 20.
     */
    private int padding;

    public LayoutConfig()
    {
        int width = Game.measureWidth;

        if (width <= 176)
            minWidth = 10;
    }


    @Override
    public final void onMeasure()
    {
        // The countdown never rests at one: a value of 3 steps to 2, then to 1, which triggers the
        // reset and drops it to 0. A value of 1 steps straight to 0 without a reset.
        if (columns > 0)
        {
            columns--;

            if (columns == 1)
            {
                Game.resetLayout();
                columns = 0;
            }
        }

        super.onMeasure();
    }


    @Override
    public final void onLayout(Painter g)
    {
        int h, y2;

        // The panel's bottom edge sits 38 above computeOffset, whatever its height.
        h = (Game.computeOffset - padding - 38);
        PanelRenderer.drawPanel(minWidth, h, Game.measureWidth - (minWidth << 1), padding, g);
        // Centres the text block in the panel, then lifts it by 2. With padding 80 and three lines
        // of height 12, that gives h + (80 - 36) / 2 - 2 = h + 20.
        y2 = h + (padding - (pages.length * Fonts.main.pageHeight)) / 2 - 2;

        if (enabled)
        {
            y2 += 8;
            Game.drawItem(Game.centerX, y2 - 12, g);
        }

        for (int i = 0; i < pages.length; i++)
        {
            Fonts.main.drawPage(g, pages[i], Game.centerX, y2, 2);
            y2 += Fonts.main.pageHeight;
        }

        super.onLayout(g);
    }


    public final void bind(String lookup, MenuButton devAccess, MenuButton cryptoKey, MenuButton polComplaint)
    {
        // The wrap width leaves 20 pixels between the text and each panel edge.
        pages = Fonts.main.wrapText(lookup, Game.measureWidth - ((minWidth << 1) + 40));

        leftButton = devAccess;
        middleButton = cryptoKey;
        rightButton = polComplaint;

        // three buttons: centred middle one; otherwise the two are placed around the centre
        if (cryptoKey != null)
        {
            middleButton.x = Game.measureWidth / 2 - 35;
            middleButton.y = Game.computeOffset - 26;

            if (devAccess != null)
            {
                leftButton.x = Game.measureWidth / 2 - 115;
                leftButton.y = Game.computeOffset - 26;
            }

            if (polComplaint != null)
            {
                rightButton.x = Game.measureWidth / 2 + 45;
                rightButton.y = Game.computeOffset - 26;
            }
        }
        else
        {
            if (devAccess != null)
            {
                leftButton.x = Game.measureWidth / 2 - 80;
                leftButton.y = Game.computeOffset - 26;
            }

            if (polComplaint != null)
            {
                rightButton.x = Game.measureWidth / 2 + 10;
                rightButton.y = Game.computeOffset - 26;
            }
        }

        // Each bind clears the icon, so a caller that wants it must set enabled after binding.
        enabled = false;
        padding = 80;

        if (pages.length >= 5)
            padding = pages.length * Fonts.main.pageHeight + 20;
    }


    public final void reset()
    {
        bind(Texts.defaultMessage, null, null, null);
        // bind runs first so that pages is filled before onLayout reads it.
        Game.currentPopup = this;
    }
}
