/*
 * Mutable holder for a start row and column, an end row and column, a running total starting at
 * zero, and an index.
 */
package app.io10;

public final class Cursor {

    public int endRow;
    public int endCol;
    public int startRow;
    public int startCol;
    public int total = 0;
    public int index;

    public Cursor() {
        startRow = 0;
        startCol = 0;
    }

    public Cursor(int row, int col) {
        startRow = row;
        startCol = col;
    }
}
