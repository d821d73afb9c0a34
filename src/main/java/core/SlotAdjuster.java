/*
 * Centres one of two offsets on a value, picking slot1 or slot0 by the active flag and clamping
 * it; clearSlots zeroes both and their bounds.
 */
package core;

public final class SlotAdjuster {

    public final void clearSlots() {
        slot0 = 0; slot1 = 0; slot2 = 0; slot3 = 0;
        slot4 = 0; slot5 = 0; slot6 = 0; slot7 = 0;
        bound = 0; upperLimit = 0; slot9 = 0;
        slot11 = 0;
    }

    // Centres the slot on value, keeping it within [0, limit]
    public final void adjustSlots(int value) {
        if (active) {
            // For example, slot11=100, span=20 and value=50 give 50-40=10.
            slot1 = value - (slot11 - span) / 2;
            if (slot1 < 0) slot1 = 0;
            // The upper clamp runs last, so a negative upperLimit wins over the zero floor.
            if (slot1 > upperLimit) slot1 = upperLimit;
        } else {
            slot0 = value - (slot9 - span) / 2;
            if (slot0 < 0) slot0 = 0;
            if (slot0 > bound) slot0 = bound;
        }
    }
}
