/*
 * Plain mutable holder of counts, a Slot and text, which starts empty rather than null.
 */
package model;

public final class ItemStack {
    public int index, count, limit; public Slot slot; public String text="";
}
