/*
 * Fans events out, in list order, to each non-null entry in one shared listener list. dispatch
 * passes an event and coordinates to each listener's handle, and relay passes them to forward.
 * handle calls each listener's dispatch and then removes any listener that reports shouldRemove.
 * After that loop, it empties the whole list for two flag and event combinations.
 */
package ui;

public class Dispatcher {

    public HandlerList listeners = new HandlerList();

    public final void dispatch( Event event, int x, int y)
    {
        for( int i = 0; i < listeners.size(); ++i )
        {
            final Handler listener = (Handler) listeners.elementAt(i);

            if( listener != null )
            {
                listener.handle( event, x, y );

            }
        }
    }

    public final void handle( byte flags, int eventID )
    {
        for( int i = 0; i < listeners.size(); ++i )
        {
            final Handler listener = (Handler) listeners.elementAt(i);

            if( listener != null )
            {
                listener.dispatch();

                if( listener.shouldRemove )
                {
                    listeners.removeElement( listener );
                    // Stepping i back makes the loop read the same index again after a removal, so
                    // the entry that now sits there is not skipped.
                    --i;
                }
            }
        }

        // Certain flag and event combinations drop every listener.
        if( flags == 0 && eventID == 14 )
        {
            listeners.removeAllElements();
        }

        if ( flags == 1 && eventID == 0 )
        {
            listeners.removeAllElements();
        }
    }

    public final void relay ( Event e, int x, int y)
    {
        for( int i = 0; i < listeners.size(); ++i )
        {
            final Handler listener = (Handler) listeners.elementAt(i);

            if( listener != null )
            {
                listener.forward( e, x, y );
            }
        }

    }
}
