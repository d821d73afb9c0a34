/*
 * Opens a socket to the url on a shared channel, then starts a watcher thread, the streams, uplink
 * and downlink threads, sends a first packet and calls the listener. Any exception marks the
 * connection failed, closes the channel and reports an error.
 */
package app.io3;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/** Обрабатывает взаимодействие с сокетом, за исключением пробрасывания байтов. */
public final class SocketRunner implements Runnable {

	public final Channel channel;
	private final String url;

	  public SocketRunner(final Channel channel, final String url) {
		this.channel = channel;
		this.url = url;
	
	  }

  /** Создаёт подключение к сокет-серверу, создаёт два потока проброса, обрабатывает состояние ошибки вне проброса. */
@Override
  public final void run() {
    try {
		// The watcher starts before the blocking open, so it already runs while the connection
		// attempt is pending.
		Channel.addThread(this.channel, new Thread(new ConnectWatcher(this)));
		Channel.watcherThread(this.channel).start();
		this.channel.startTime = System.currentTimeMillis();
		this.channel.connecting = true;
        this.channel.running = true;
		this.channel.connection = (SocketConnection) Connector.open(url);
        this.channel.streamOut = channel.connection.openDataOutputStream();
        this.channel.streamIn  = channel.connection.openDataInputStream();
        // The relay threads are created only after both streams have been opened.
        Channel.addThread(this.channel, new Thread(Channel.uplink(this.channel)));
        Channel.addThread(this.channel, new Thread(Channel.downlink(this.channel)));
        Channel.uplinkThread(this.channel).start();
        Channel.downlinkThread(this.channel).start();
        Channel.touch(this.channel, System.currentTimeMillis());
        Channel.send(this.channel, new Packet((byte) -27));
		this.channel.connecting = false;
        this.channel.listener.onConnected();
      }
    catch (Exception e) {
        // Also reached when a step after the open fails, so even a connected channel is closed
        // here.
        ConnectionState.markFailed();
        this.channel.close();
        if(this.channel.listener != null) this.channel.listener.onError();
      }
}
}
