/*
 * Opens a socket for a SocketLink on a background thread: starts a watchdog thread, opens the URL
 * and its data streams, starts reader and writer threads, then queues a first packet. Any
 * exception resets connection status and closes the link and its listener.
 */
package net;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import app.io.PacketStreams;
import app.io.SocketLink;

final public class ConnectionTask implements Runnable
{
    public final SocketLink channel;
    final private String url;

    public ConnectionTask( SocketLink channel, String url )
    {
        this.channel = channel;
        this.url = url;
    }

    @Override
    public final void run()
    {
        try
        {
            final SocketLink channel = this.channel;

            // The watchdog thread starts before the socket is opened.
            SocketLink.setMonitorThread( channel, new Thread( new SocketWatchdog( this ) ) );
            SocketLink.getMonitorThread( channel ).start();

            channel.lastSeen = System.currentTimeMillis();
            // closing stays true during setup and is cleared only once the first packet has been
            // queued.
            channel.closing = true;
            channel.running = true;
            channel.socket = (SocketConnection) Connector.open( this.url );
            channel.output = channel.socket.openDataOutputStream();
            channel.input = channel.socket.openDataInputStream();

            // The reader runs the link's state object and the writer its queue, so both start only
            // after the streams exist.
            SocketLink.setReaderThread( channel, new Thread( SocketLink.getState( channel ) ) );
            SocketLink.setWriterThread( channel, new Thread( SocketLink.getQueue( channel ) ) );
            SocketLink.getReaderThread( channel ).start();
            SocketLink.getWriterThread( channel ).start();
            SocketLink.setTimeout( channel, System.currentTimeMillis() );
            SocketLink.writeMessage( channel, new PacketStreams( (byte)-27 ) );

            channel.closing = false;
            channel.listener.clear();
        }
        catch( Exception e )
        {
            final SocketLink ch = this.channel;
            Connection.resetStatus();
            ch.close();
            // The listener is null-checked here because the failure may come before it was used.
            if( ch.listener != null )
            {
                ch.listener.close();
            }
        }
    }
}
