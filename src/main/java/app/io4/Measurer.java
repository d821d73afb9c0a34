/*
 * Sizes a grid of three cells from the screen dimensions, with a separate set of sizes for the
 * alternate layout on screens wider than 200, then creates title, subtitle and hint tasks with
 * this object as their listener.
 */
package app.io4;

public final class Measurer extends Cursor implements TaskListener {

    public Measurer() {
        if (Screen.width < 160) {
            cellWidth = 32;
        }

        cellHeight = 7;
        gridColumns = (Screen.width - cellWidth * 3 >> 1) - 5;
        cells = Screen.centerY - (padding >> 1) + 10;

        if (Screen.altLayout && Screen.width > 200) {
            cellWidth = 74;
            cellHeight = 25;
            padding = 110;
            gridColumns = ((Screen.width - cellWidth * 3) >> 1) - 20;
            cells = Screen.centerY - (padding >> 1);
            if (Screen.width < 320) {
                cellHeight = 6;
                gridColumns = ((Screen.width - cellWidth * 3) >> 1) - 6;
            }
        }

        lastView = null;
        titleTask = new Task(Texts.title, this, 1000, null);
        subtitleTask = new Task("", this, 1000, null);
        hintTask = new Task(Texts.hint, this, 1001, null);
        lastView = titleTask;

        // The alternate layout shows no subtitle and starts with nothing selected.
        if (Screen.altLayout) {
            subtitleTask = null;
            lastView = null;
        }

        // Only wide alternate-layout screens move the hint, 26 pixels above the bottom edge.
        if (Screen.altLayout && Screen.width >= 320) {
            hintTask.x = (Screen.width / 2) + 88;
            hintTask.y = Screen.height - 26;
        }
    }

}
