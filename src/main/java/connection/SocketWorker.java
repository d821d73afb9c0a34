package connection;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Runs one connection attempt on its own thread: starts helper threads, opens the socket at the
 * stored URL with its data streams, then finishes the callback's pending request, or fails it on
 * any exception.
 */
public final class SocketWorker implements Runnable {
    public final Callback value;

    /**
     * URL handed to Connector.open in run.
     */
    private final String owner;

    public SocketWorker(Callback callback, String url) {
        value = callback;
        owner = url;
    }

    @Override
    public final void run() {
        try {
            Callback.startReader(value, new Thread(new ReaderTask(this)));
            Callback.writerThread(value).start();
            value.startTime = System.currentTimeMillis();
            // connecting stays true until the setup steps below complete, and is cleared only on
            // the success path.
            value.connecting = true;
            value.running = true;
            // Any exception from here on, including a failed open or cast, goes to the catch
            // block, so the flags set above keep their values.
            value.socket = (SocketConnection) Connector.open(owner);
            value.outputStream = value.socket.openDataOutputStream();
            value.inputStream = value.socket.openDataInputStream();
            Callback.attachThread(value, new Thread(Callback.createListener(value)));
            Callback.attachThread(value, new Thread(Callback.createKeepAlive(value)));
            Callback.senderThread(value).start();
            Callback.monitorThread(value).start();
            Callback.updateTimestamp(value, System.currentTimeMillis());
            // Sends one heartbeat with the fixed code -27 after the timestamp is recorded.
            Callback.sendHeartbeat(value, new Heartbeat((byte) -27));
            value.connecting = false;
            value.pending.finish();
        } catch (Exception e) {
            Callback callback = value;
            NetworkState.cleanup();
            callback.fail();
            // Closes the pending request only when one exists; fail has already run either way.
            if (value.pending != null) {
                value.pending.close();
            }
        }
    }
}
