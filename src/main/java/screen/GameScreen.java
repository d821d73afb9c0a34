package screen;

public final class GameScreen extends Screen implements Drawable {

    // Moves the selection with the input states and the pointer, then redraws the game.
    @Override
    public final void refresh() {
        if(game.cells[2] || game.cells[4]) {
            index--;
            if(index < 0) {
                // Moving past the first entry wraps to the last; line 17 does the reverse.
                index = lines.length-1;
            }
        } else if(game.cells[8] || game.cells[6]) {
            index++;
            if(index > lines.length-1) {
                index = 0;
            }
        }
        if(game.pointerActive && game.contains(left+10, top+45, right-10, 140)) {
            if(game.pointerMoved) {
                // each row is 35 pixels high
                int i = game.offset-(top+45);
                // Example: an offset 70 pixels below top+45 gives row 2.
                index = i/35;
            }
            if(label.equals("") && title.equals("")) {
                // A pointer row can fall outside the grid, so select only a valid index.
                if(index >= 0 && index < grid[0].length) {
                    grid[0][index].select();
                }
            } else {
                if(index >= 0 && index < grid[1].length) {
                    grid[1][index].select();
                }
            }
        }
        super.refresh();
        game.redraw();
    }
}
