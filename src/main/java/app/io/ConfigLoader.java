/*
 * Computes a three-button row layout from Screen's size and mode, then creates primary, blank and
 * secondary buttons, adjusting the blank button and focus for wide mode.
 */
package app.io;

public final class ConfigLoader extends BaseLoader implements Loadable {

    public ConfigLoader() {
        // Narrow screens under 160 pixels get 32-pixel items; wider ones keep the inherited size.
        if (Screen.width < 160) {
            this.itemSize = 32;
        }

        this.spacing = 7;
        // 三个按钮水平居中
        this.startX = (Screen.width - this.itemSize * 3 >> 1) - 5;
        this.startY = Screen.centerY - (this.blockHeight >> 1) + 10;

        // 宽屏布局
        if (Screen.wideMode && Screen.width > 200) {
            this.itemSize = 74;
            this.spacing = 25;
            this.blockHeight = 110;
            // Subtraction happens before the shift: width 240, size 74 gives (240-222)>>1 = 9,
            // minus 20 is -11, then reset to 3 below.
            this.startX = (Screen.width - this.itemSize * 3 >> 1) - 20;
            this.startY = Screen.centerY - (this.blockHeight >> 1);

            if (Screen.width < 320) {
                this.spacing = 6;
                this.startX = (Screen.width - this.itemSize * 3 >> 1) - 6;
            }
        }

        this.focused = null;
        this.primaryButton = new Task(Texts.primaryLabel, this, 1000, null);
        this.blankButton = new Task("", this, 1000, null);
        this.secondaryButton = new Task(Texts.secondaryLabel, this, 1001, null);
        this.focused = this.primaryButton;

        // Wide mode discards the blank button and starts with nothing focused.
        if (Screen.wideMode) {
            this.blankButton = null;
            this.focused = null;
        }

        // From 320 wide, the secondary button sits 88 pixels right of centre and 26 above the
        // bottom.
        if (Screen.wideMode && Screen.width >= 320) {
            this.secondaryButton.x = Screen.width / 2 + 88;
            this.secondaryButton.y = Screen.height - 26;
        }
    }
}
