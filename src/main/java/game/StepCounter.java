package game;

public final class StepCounter
        extends Screen
        implements Tickable {

    @Override
    public final void tick() {
        int counter = 0;
        int limit = 2;
        super.tick();
        // Keys step the selection through the three items, wrapping at both ends
        if (Input.keyPressed[6]) {
            selected++;
            if (selected
                    >= 3) {
                selected = 0;
            }
        }
        if (Input.keyPressed[4]) {
            // From the cleared state -1 this gives -2, which also wraps to the last item.
            selected--;
            if (selected
                    < 0) {
                selected = 2;
            }
        }
        // A moving mouse selects the item under the pointer
        if (Input.mouseMoved
                && Input.mouseIn(menuX,
                menuY,
                (itemWidth
                + itemSpacing)
                * 3,
                menuHeight)) {
            // Item index is the pointer offset divided by the item pitch; with width 40, spacing
            // 10 and offset 120 this gives 120 / 50 = 2.
            int value = (Input.mouseX
                    - menuX)
                    / (itemWidth
                    + itemSpacing);
            // Clamp to 0..2 so a pointer on the menu's edge still maps to a valid item.
            if (value > 2) {
                value = limit;
            }
            if (value < 0) {
                value = counter;
            }
            selected = value;
        }
        // A click inside the menu confirms, a click outside clears the selection
        if (Input.mouseClicked) {
            if (Input.mouseIn(menuX,
                    menuY,
                    (itemWidth
                    + itemSpacing)
                    * 3,
                    menuHeight)) {
                nextState = 5;
            } else {
                selected = -1;
            }
        }
        Input.resetKeys();
        Input.resetMouse();
    }
}
