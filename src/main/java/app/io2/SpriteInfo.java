/*
 * Holds descriptive values for a sprite: a kind code, a start index, column, row and frame counts,
 * a label and a name.
 */
package app.io2;

public final class SpriteInfo {
    public int startIndex;
    public int colCount;
    public int kind;
    public String label;
    public String name;
    public int rowCount;
    public int frameCount;

    /**
     * The kind is accepted as a byte but stored as an int field.
     */
    public SpriteInfo(byte kind, 
            int startIndex, int colCount, String label, String name, int rowCount, int frameCount) {
        this.startIndex = startIndex;
        this.colCount = colCount;
        this.kind = kind;
        this.label = label;
        this.name = name;
        this.rowCount = rowCount;
        this.frameCount = frameCount;
    }
}
