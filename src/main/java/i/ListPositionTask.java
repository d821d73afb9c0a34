/*
 * Selects an entry in Registry.items at the requested index, clamped into range, then requests
 * garbage collection, disposes the current session when the monitor is idle, and finishes State,
 * clearing its stopped flag.
 */
package i;

public final class ListPositionTask implements Runnable
{
    private final int position;

    public ListPositionTask( int position )
    {
        this.position = position;
    }

    @Override
    public final void run()
    {
        try
        {
            // clamp the requested position into the list's bounds
            int position = ( this.position < 0 ) ? 0 : this.position;
            // With 5 items, a request of 7 becomes 4; an empty list gives -1, because the lower
            // clamp runs first.
            position = ( position >= Registry.items.size() ) ? Registry.items.size() - 1 : position;
            Registry.select( position );

        } catch (Exception ex)
        {
            ex.printStackTrace();

        }

        System.gc();

        if (Monitor.get().idle) Session.current().dispose();
        State.finish();
        State.stopped = false;
    }
}
