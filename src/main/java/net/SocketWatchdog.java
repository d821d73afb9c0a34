package net;

import app.io.SocketLink;

/**
 * Connect watchdog: started before the socket is opened; if the connect is still under way after
 * 20 s, it closes the socket and tells the listener the connect failed.
 */
final public class SocketWatchdog implements Runnable
{
    private final ConnectionTask task;

    public SocketWatchdog( ConnectionTask task )
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep( 20000L );
        }
        catch( InterruptedException e )
        {
            // Interrupted by close: the connect is over.
            return;
        }
        final SocketLink channel = this.task.channel;
        // Only a link whose closing flag is still set after the 20 s wait gets closed, and its
        // listener is told only when one is set. An interrupt ends the watchdog first.
        if( channel.closing )
        {
            channel.close();
            if( channel.listener != null )
            {
                channel.listener.close();
            }
        }
    }
}
