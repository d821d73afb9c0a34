/*
 * Lays out a three-column panel from ScreenInfo metrics and builds its buttons with this screen as
 * listener; compact layouts wider than 200 pixels replace every layout value, drop the second
 * button and clear focus.
 */
package ui;

public final class ItemFitter
        extends BaseScreen
        implements ButtonListener {

    public ItemFitter() {
        if (ScreenInfo.width
                < 160) {
            columnWidth = 32;
        }
        // Shift binds after subtraction, so at width 128 leftX is (128 - 96) / 2 - 5 = 11.
        spacing = 7;
        // Center three columns horizontally and the panel vertically
        leftX = (ScreenInfo.width
                - columnWidth
                * 3 >> 1) - 5;
        topY = ScreenInfo.middleY
                - (panelHeight
                >> 1) + 10;
        if (ScreenInfo.compactLayout
                && ScreenInfo.width
                > 200) {
            columnWidth = 74;
            spacing = 25;
            panelHeight = 110;
            leftX = (ScreenInfo.width
                    - columnWidth
                    * 3 >> 1) - 20;
            topY = ScreenInfo.middleY
                    - (panelHeight
                    >> 1);
            if (ScreenInfo.width
                    < 320) {
                // Compact widths 201 to 319 use this offset; at width 300 leftX is (300 - 222) / 2
                // - 6 = 33.
                spacing = 6;
                leftX = (ScreenInfo.width
                        - columnWidth
                        * 3 >> 1) - 6;
            }
        }
        focusedButton = null;
        firstButton = new Button(Texts.primaryLabel,
                this, 1000, null);
        // The first two buttons share action id 1000; the third uses 1001.
        secondButton = new Button("",
                this, 1000, null);
        thirdButton = new Button(Texts.secondaryLabel,
                this, 1001, null);
        focusedButton = firstButton;
        if (ScreenInfo.compactLayout) {
            secondButton = null;
            focusedButton = null;
        }
        // Narrower compact screens keep the third button where it was built.
        if (ScreenInfo.compactLayout
                && ScreenInfo.width
                >= 320) {
            // Place the remaining button near the bottom of the screen
            thirdButton.x = ScreenInfo.width
                    / 2 + 88;
            thirdButton.y = ScreenInfo.height
                    - 26;
        }
    }
}
