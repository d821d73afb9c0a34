package net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.Sink;
import app.io.PacketStreams;

/** Test helper: a network listener that records what it is told. */
final class Events implements Sink {
    private final LinkedBlockingQueue events = new LinkedBlockingQueue();

    public void clear() {
        events.add("connected");
    }

    public void accept(PacketStreams item) {
        events.add(item);
    }

    public void close() {
        events.add("connect failed");
    }

    public void reset() {
        events.add("disconnected");
    }

    /**
     * Waits at most 5 s for the next recorded event and returns null if none came, so a missing
     * event fails an assertion instead of hanging the test.
     */
    Object next() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }
}
