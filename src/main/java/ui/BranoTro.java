/*
 * Holds a title, a short width and height, and an enabled flag that starts false.
 */
package ui;

public final class BranoTro {
    public boolean enabled = false;
    public short width, height;
    public String title;

    /**
     * Leaves enabled false; callers change it through the public field.
     */
    public BranoTro(String title, short width, short height) {
        this.width = width;
        this.height = height;
        this.title = title;
    }
}
