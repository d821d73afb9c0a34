/*
 * Holds a list of subscribers and walks it in index order, passing an event and two ints to each
 * one's onEvent (dispatch) or onBroadcast (broadcast), skipping null entries. clear calls prepare
 * on each subscriber, drops the expired ones, then may empty the whole list.
 */
package io2;

public class EventBus
{
    public SubscriberList subscribers =
            new SubscriberList();

    public final void dispatch( Event networkUpEvent, int i, int j )
    {
        for (int k = 0; k < subscribers.size(); k++)
        {
            Subscriber subscriber = ( Subscriber ) subscribers.elementAt( k );
            if ( subscriber != null )
            {
                subscriber.onEvent( networkUpEvent, i, j );
            }
        }
    }

    public final void clear( byte subStart, int subStop )
    {
        for (int i = 0; i < subscribers.size(); i++)
        {
            Subscriber subscriber = (Subscriber) subscribers.elementAt( i );
            if ( subscriber != null )
            {
                // The expired flag is read only after prepare returns.
                subscriber.prepare();

                if ( subscriber.expired )
                {
                    subscribers.removeElement( subscriber );
                    // the next element has shifted into this index
                    i--;
                }
            }
        }

        // Only the pairs (0, 14) and (1, 0) empty the list; any other pair keeps the unexpired
        // subscribers.
        if ( ( subStart == 0 ) && ( subStop == 14 ) )
        {
            subscribers.removeAllElements();
        }

        if ( ( subStart == 1 ) && ( subStop == 0 ) )
        {
            subscribers.removeAllElements();
        }

    }

    public final void broadcast( Event networkUpEvent, int i, int j )
    {
        for (int k = 0; k < subscribers.size(); k++)
        {
            Subscriber subscriber = ( Subscriber ) subscribers.elementAt( k );
            if ( subscriber != null )
            {
                subscriber.onBroadcast( networkUpEvent, i, j );
            }
        }
    }

}
