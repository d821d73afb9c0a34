/*
 * Maps a kind byte to a fixed code and holds a label, grid position and the TextBoxHolder that
 * owns its row. The row-based constructor resolves the owner at creation, refreshAll later
 * re-resolves owners for entries kept in ScreenStore.screens, and clearRow detaches one.
 */
package app.io9;

public final class BranoTro
{
    public short code;
    public String label;
    public int col;
    public int row;
    public int extra;
    public TextBoxHolder owner;
    public boolean visible;

    /**
     * Leaves row at 0, owner null and visible false; a kind outside 0 to 6 leaves code at 0.
     */
    public BranoTro(byte kind, int col, String data, int extra)
    {
        switch (kind)
        {
            case 0: code = 647; break;
            case 1: code = 1182; break;
            case 2: code = 1181; break;
            case 3: code = 643; break;
            case 4: code = 645; break;
            case 5: code = 676; break;
            case 6: code = 1119; break;
        }
        label = data;
        this.col = col;
        this.extra = extra;
    }

    public BranoTro(int row, byte kind, String data, boolean visible)
    {
        this.row = row;
        this.visible = visible;
        switch (kind)
        {
            case 0: code = 647; break;
            case 1: code = 1182; break;
            case 2: code = 1181; break;
            case 3: code = 643; break;
            case 4: code = 645; break;
            case 5: code = 676; break;
            case 6: code = 1119; break;
        }
        label = data;
        // The current holder owns its own row; other rows are resolved through the store
        if (row == TextBoxHolder.getCurrent().index)
        {
            owner = TextBoxHolder.getCurrent();
        } else
        {
            owner = ScreenStore.lookup(row);
        }
    }

    public static void refreshAll()
    {
        for (int k = 0; k < ScreenStore.screens.size(); k++)
        {
            // Assumes every element of screens is a BranoTro, otherwise the cast throws
            // ClassCastException.
            BranoTro screen = (BranoTro) ScreenStore.screens.elementAt(k);
            // Entries on the current holder's row are skipped and keep whatever owner they already
            // hold.
            if (screen.row != TextBoxHolder.getCurrent().index)
            {
                screen.owner = ScreenStore.lookup(screen.row);
            }
        }
    }

    public static void clearRow(int row)
    {
        for (int k = 0; k < ScreenStore.screens.size(); k++)
        {
            BranoTro screen = (BranoTro) ScreenStore.screens.elementAt(k);
            if (screen.row == row)
            {
                screen.owner = null;
                // Only the first entry with a matching row is detached; later duplicates keep
                // their owner.
                break;
            }
        }
    }
}
