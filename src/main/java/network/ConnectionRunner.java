/*
 * Opens a socket to the given url on a background run and hands its streams to a shared Helper,
 * starting worker, reader and writer threads before sending a first packet and telling the
 * listener.
 */
package network;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectionRunner implements Runnable {
    public final Helper helper;
    private final String url;

    public ConnectionRunner(Helper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // The worker thread starts before the socket opens, so it runs alongside the
            // connection attempt.
            Helper.addThread(helper, new Thread(new Worker(this)));
            Helper.getWorkerThread(helper).start();
            helper.startTime = System.currentTimeMillis();
            helper.running = true;
            helper.connected = true;
            // The cast throws if the url yields a non-socket connection, which lands in the catch
            // below.
            helper.socket = (SocketConnection) Connector.open(url);
            helper.output = helper.socket.openDataOutputStream();
            helper.input = helper.socket.openDataInputStream();
            Helper.setReaderThread(helper, new Thread(Helper.createReader(helper)));
            Helper.setWriterThread(helper, new Thread(Helper.createWriter(helper)));
            Helper.getReaderThread(helper).start();
            Helper.getWriterThread(helper).start();
            // The ping time is set just before the first packet goes out.
            Helper.setLastPing(helper, System.currentTimeMillis());
            Helper.send(helper, new Packet((byte) -27));
            helper.running = false;
            helper.listener.onConnected();
        } catch (Exception err) {
            Helper target = helper;
            ErrorHandler.handle();
            target.disconnect();
            // On failure the listener may be null, so it is checked before onError.
            if (helper.listener != null) {
                helper.listener.onError();
            }
        }
    }
}
