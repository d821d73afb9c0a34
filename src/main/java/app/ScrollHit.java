package app;

/**
 * What one frame of pointer input did to a scroll list (Tracker.createBounds): the item under a
 * tap or hold (-1 for none), whether it was activated, and whether a drag goes on.
 */
public final class ScrollHit {
    /**
     * Stays -1 when no item was under the pointer this frame.
     */
    public int index;
    public boolean activated;
    public boolean dragging;
}
