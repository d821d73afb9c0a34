/*
 * Connects a session over a socket: it starts a watchdog thread, opens the connection from the
 * URL, attaches the data streams to the session, starts reader and writer threads, sends an
 * opening packet, then tells the listener it connected. Any exception reports the error,
 * disconnects the session and signals failure.
 */
package net;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class SocketTask implements Runnable {

    public final Session owner;
    private final String url;

    public SocketTask(Session parent, String socketUrl) {
        this.owner = parent;
        this.url = socketUrl;
    }

    @Override
    public final void run() {
        try {
            Session.setTimeoutThread(owner, new Thread(new SocketWatchdog(this)));
            Session.getTimeoutThread(owner).start();
            // The start time and the connecting flag are set before the open call, which may
            // block; connecting is cleared only after the opening packet is sent.
            owner.connectStartTime = System.currentTimeMillis();
            owner.connecting = true;
            owner.running = true;
            owner.socket = (SocketConnection) Connector.open(url);
            owner.output = owner.socket.openDataOutputStream();
            owner.input = owner.socket.openDataInputStream();
            Session.setReaderThread(owner, new Thread(Session.createReader(owner)));
            Session.setWriterThread(owner, new Thread(Session.createWriter(owner)));
            Session.getReaderThread(owner).start();
            Session.getWriterThread(owner).start();
            Session.setLastActivity(owner, System.currentTimeMillis());
            Session.send(owner, new Packet((byte) -27));
            owner.connecting = false;
            owner.listener.onConnected();
        } catch (Exception e) {
            // 处理异常
            ErrorReporter.report();
            // This path runs for any exception, including one thrown by onConnected itself.
            owner.disconnect();
            if (owner.listener != null) {
                owner.listener.onConnectionFailed();
            }
        }
    }
}
