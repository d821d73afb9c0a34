/*
 * Refers to one owner slot by index; getSlot reads its current value.
 */
package app;

public final class SlotRef {
    public SlotTable owner;
    public int index;
    public SlotInfo info;
    public boolean flag;
    public SlotTarget target;

    public final int getSlot() {
        return owner.slots[index].value;
    }
}
