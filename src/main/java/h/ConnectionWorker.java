/*
 * Opens a socket-backed session on its own thread. It registers and starts a thread running a
 * ReaderTask, marks the session running and connected, opens the socket and its data streams, and
 * starts separate reader and writer threads. It then sends a timestamp marker and an initial
 * block, and tells the listener it is connected. Any exception resets the session and calls
 * onFailure only if a listener is set.
 */
package h;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectionWorker implements Runnable {
    public final Session session;
    private final String url;

    public ConnectionWorker(Session session, String url) {
        this.session = session;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // This thread starts before Connector.open, so the ReaderTask runs while the socket is
            // still connecting.
            Session.startWorker(this.session, new Thread(new ReaderTask(this)));
            Session.getWorkerThread(this.session).start();
            this.session.startedAt = System.currentTimeMillis();
            this.session.running = true;
            this.session.connected = true;
            this.session.connection = (SocketConnection)Connector.open(this.url);
            this.session.outputStream = this.session.connection.openDataOutputStream();
            this.session.inputStream = this.session.connection.openDataInputStream();
            // The reader and writer threads are built only after both data streams are open.
            Session.startReader(this.session, new Thread(Session.readLoop(this.session)));
            Session.startWriter(this.session, new Thread(Session.writeLoop(this.session)));
            Session.getReaderThread(this.session).start();
            Session.getWriterThread(this.session).start();
            Session.sendMarker(this.session, System.currentTimeMillis());

            // initial block sent once the streams are up
            Session.send(this.session, new ByteBlock((byte) -27));
            this.session.running = false;

            this.session.listener.onConnected();

        } catch (Exception e) {
            Session target = this.session;
            ErrorHandler.handle();
            // The session reference is captured before ErrorHandler.handle runs and is then reset.
            target.reset();
            if (this.session.listener != null) this.session.listener.onFailure();
        }
    }
}
