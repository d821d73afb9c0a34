package app;

public final class PoolCache
        extends BaseCache {

    /**
     * Chooses an icon before the base release runs: it uses the menu path in stage 9 or 10, and
     * falls back to the mode reported by Sprites otherwise.
     */
    @Override
    public final void releaseState() {
        if (icon == null) {
            if (BaseCache.current().stage >= 9
                    && BaseCache.current().stage <= 10
                    && BaseCache.current().menu.index > 0) {
                // Index 0 maps to -1 in the table below. Index 3 maps to 10, so with Settings.mode
                // 10 this branch returns early.
                int i = BaseCache.current().menu.index;
                // Mode that each menu entry belongs to
                if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[i] == Settings.mode) {
                    if (BaseCache.current().submenu != null) {
                        // When the last submenu item is selected (index + 1 equals the item
                        // count), image 62 is used; other items leave icon unchanged.
                        if (BaseCache.current().submenu != null
                                && BaseCache.current().submenu.index + 1
                                == BaseCache.current().submenu.items.length) {
                            icon = Sprites.images[62];
                            iconTimer = 0;
                        }
                        super.releaseState();
                        return;
                    }
                    icon = Sprites.images[57];
                    iconTimer = 0;
                    super.releaseState();
                    return;
                }
            }
            // A Sprites mode that differs from Settings.mode leaves icon null.
            Sprites.update();
            byte b = Sprites.currentMode();
            if (BaseCache.current().submenu != null || b != Settings.mode) {
                if (BaseCache.current().submenu != null && b == Settings.mode) {
                    if (BaseCache.current().submenu.index + 1 == BaseCache.current().submenu.items.length) {
                        icon = Sprites.images[62];
                    } else {
                        icon = Sprites.images[57];
                    }
                    iconTimer = 0;
                }
            } else {
                icon = Sprites.images[57];
                iconTimer = 0;
            }
        }
        // The base release runs on every path, whether or not an icon was set.
        super.releaseState();
    }

    public static void cinitclone() {
    }

    // Clean up static variables
    public static void clears() {
        cache = null;
    }
}
