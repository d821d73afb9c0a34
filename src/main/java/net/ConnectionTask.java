package net;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Opens the socket and starts the channel's threads; on any exception it reports, then closes the
 * channel and its handler.
 */
final public class ConnectionTask implements Runnable
{
    public final Channel channel;
    final private String url;

    public ConnectionTask( Channel channel, String url )
    {
        this.channel = channel;
        this.url = url;
    }

    @Override
    public final void run()
    {
        try
        {
            final Channel channel = this.channel;

            // The reader thread starts before the socket is opened.
            Channel.setReaderThread( channel, new Thread( new Reader( this ) ) );
            Channel.getReaderThread( channel ).start();

            channel.startedAt = System.currentTimeMillis();
            channel.connecting = true;
            channel.reading = true;
            channel.socket = (SocketConnection) Connector.open( this.url );
            channel.output = channel.socket.openDataOutputStream();
            channel.input = channel.socket.openDataInputStream();

            // Input and output threads start only once both streams exist.
            Channel.setInputThread( channel, new Thread( Channel.inputTask( channel ) ) );
            Channel.setOutputThread( channel, new Thread( Channel.outputTask( channel ) ) );
            Channel.getInputThread( channel ).start();
            Channel.getOutputThread( channel ).start();
            Channel.setLastActivity( channel, System.currentTimeMillis() );
            Channel.send( channel, new Message( (byte)-27 ) );

            // Cleared only after the first message is queued; a failure leaves it set.
            channel.connecting = false;
            channel.handler.flush();
        }
        catch( Exception e )
        {
            final Channel ch = this.channel;
            ErrorReporter.report();
            ch.close();
            if( ch.handler != null )
            {
                ch.handler.close();
            }
        }
    }
}
