/*
 * Connects a Host to an address on its own thread and wires up its streams and worker threads. run
 * starts a reader thread, opens the socket and data streams, starts input and output handler
 * threads, sends an opening packet, then notifies the listener. On any exception it records
 * status, closes the connection and reports failure.
 */
package app;

import javax.microedition.io.SocketConnection;

import lib.Connector;

public final class ConnectionTask implements Runnable {
    public final Host host;
    private final String address;

    public ConnectionTask(Host host, String address) {
        this.host = host;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            // The reader thread is started before the socket opens, so it runs alongside the
            // connect attempt.
            Host.setTaskThread(host, new Thread(new ReaderTask(this)));
            Host.getTaskThread(host).start();
            host.connectStartedAt = System.currentTimeMillis();
            host.connecting = true;
            host.active = true;
            host.connection = (SocketConnection) Connector.open(this.address);
            host.output = host.connection.openDataOutputStream();
            host.input = host.connection.openDataInputStream();
            Host.setInputThread(host, new Thread(Host.getInputHandler(host)));
            Host.setOutputThread(host, new Thread(Host.getOutputHandler(host)));
            Host.getInputThread(host).start();
            Host.getOutputThread(host).start();
            Host.setConnectedAt(host, System.currentTimeMillis());
            Host.sendPacket(host, new PacketHeader((byte) -27));
            // Cleared only after the streams, handler threads and first packet are all in place.
            host.connecting = false;
            host.listener.onConnected();
        } catch (Exception connectionException) {
            Host failedHost = host;
            Status.record();
            failedHost.closeConnection();
            // Failure is reported only when a listener is set.
            if (host.listener != null) {
                host.listener.onConnectionFailed();
            }
        }
    }
}
