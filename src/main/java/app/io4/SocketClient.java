/*
 * Opens a socket connection to the stored address on its own thread, hands its data streams to the
 * shared SocketListener, and starts that listener's receive and send threads. All connection state
 * lives in the listener's fields. On any exception it resets ConnectionState, logs through the
 * listener, and reports through its status when one is set.
 */
package app.io4;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class SocketClient implements Runnable
{
	public final SocketListener listener;
	private final String address;
	
	public SocketClient(SocketListener listenerParam, final String addressParam)
	{
		listener = listenerParam;
		address = addressParam;
	}
	
	@Override
	public final void run()
	{
		try
		{
			SocketListener.start(listener, new Thread(new SocketWatchdog(this)));
			SocketListener.stop(listener).start();
			listener.timestamp = System.currentTimeMillis();
			
			listener.connected = true;
			listener.running = true;
			
			// The cast assumes the address yields a socket connection. Any other connection type
			// throws ClassCastException and goes to the catch block.
			listener.connection = (SocketConnection) Connector.open(address);
			
			listener.output = listener.connection.openDataOutputStream();
			listener.input = listener.connection.openDataInputStream();
			
			// Both threads are built and stored before either is started below.
			SocketListener.reader(listener, new Thread(SocketListener.writer(listener)));
			SocketListener.sender(listener, new Thread(SocketListener.heartbeat(listener)));
			SocketListener.receiveThread(listener).start();
			SocketListener.sendThread(listener).start();
			
			SocketListener.monitor(listener, System.currentTimeMillis());
			SocketListener.handler(listener, new Packet((byte) -27));
			
			// This is reached only when every step above completes without an exception.
			listener.connected = false;
			listener.status.close();
		}
		
		catch (Exception e)
		{
			SocketListener failure = listener;
			ConnectionState.reset();
			failure.log();
			
			if (listener.status != null) listener.status.report();
		}
		
	}
	
}
