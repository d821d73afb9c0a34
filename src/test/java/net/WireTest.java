/*
 * Drives the client's SocketLink against a RawServer on a local port and checks its framing byte
 * by byte. Each test begins with connect, which opens the link, takes the opening frame and the
 * "connected" event, and ends with close, which shuts both ends and waits for the reader thread.
 * Tests that need encryption first have the server send a key.
 */
package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io.PacketStreams;
import app.io.SocketLink;

/** The client's socket layer against a hand-driven server on 127.0.0.1. */
public class WireTest {
    private SocketLink link;
    private Events events;
    private RawServer server;

    @Before
    public void connect() throws Exception {
        server = new RawServer();
        events = new Events();
        link = SocketLink.getInstance();
        link.listener = events;
        link.open("127.0.0.1", server.server.getLocalPort());
        server.accept();
        // The first frame goes out before any key: type -27, then a two-byte length of 0.
        assertEquals(-27, server.read());
        assertEquals(0, server.in.readUnsignedShort());
        assertEquals("connected", events.next());
    }

    @After
    public void close() throws Exception {
        Thread reader = SocketLink.getReaderThread(link);
        link.close();
        server.close();
        // the next test's connect must not meet this reader's late close
        if (reader != null) {
            reader.join(5000);
        }
    }

    private static PacketStreams message(int type, byte[] payload) throws IOException {
        PacketStreams message = new PacketStreams((byte) type);
        message.getDataOut().write(payload);
        return message;
    }

    private void awaitKey() throws InterruptedException {
        // Polls every 20 ms for at most 250 rounds, about 5 seconds, then returns either way,
        // leaving any failure to the asserts that follow.
        for (int i = 0; i < 250 && !SocketLink.isEncrypted(link); i++) {
            Thread.sleep(20);
        }
    }

    @Test(timeout = 10000)
    public void keyIsChainedAndEncodesEveryByteWithARollingIndex() throws Exception {
        server.sendKey(new byte[] {1, 2, 4});
        awaitKey();
        // The stored key is chained, with each byte XORed with the one before it: {1, 2, 4}
        // becomes 1, 2^1=3 and 4^3=7.
        assertArrayEquals(new byte[] {1, 3, 7}, link.buffer);
        link.send(message(5, new byte[] {42}));
        // Type, two-byte length and payload are each XORed with the key at a running index that
        // wraps: 5^1, 0^3 and 1^7, then 42 wraps back to 1.
        assertEquals(5 ^ 1, server.in.readByte());
        assertEquals(0 ^ 3, server.in.readByte());
        assertEquals(1 ^ 7, server.in.readByte());
        assertEquals(42 ^ 1, server.in.readByte());
    }

    @Test(timeout = 10000)
    public void nothingQueuedGoesOutBeforeTheKey() throws Exception {
        link.send(message(5, new byte[] {42}));
        // The empty stream after this wait shows that the message is held until a key arrives.
        Thread.sleep(300);
        assertEquals(0, server.in.available());
        server.sendKey(new byte[] {9, 7});
        assertEquals(5, server.read());
        assertEquals(1, (server.read() & 255) << 8 | server.read() & 255);
        assertEquals(42, server.read());
    }

    @Test(timeout = 10000)
    public void longInboundFrameHasAFourByteLength() throws Exception {
        server.sendKey(new byte[] {5, 9, 3});
        byte[] payload = new byte[70000];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i % 251);
        }
        // -32 marks the long form and 7 is the type; the bytes 00 01 11 70 give 65536 + 4464 =
        // 70000.
        server.write(-32);
        server.write(7);
        server.write(0);
        server.write(1);
        server.write(0x11);
        server.write(0x70);
        for (int i = 0; i < payload.length; i++) {
            server.write(payload[i]);
        }
        server.out.flush();
        PacketStreams received = (PacketStreams) events.next();
        assertEquals(7, received.type);
        byte[] data = new byte[70000];
        received.getDataIn().readFully(data);
        assertArrayEquals(payload, data);
        // -1 shows that the packet holds exactly 70000 bytes.
        assertEquals(-1, received.getDataIn().read());
    }

    @Test(timeout = 10000)
    public void outboundMinus31KeepsItsLengthPlain() throws Exception {
        server.sendKey(new byte[] {6, 1});
        awaitKey();
        link.send(message(-31, new byte[] {10, 20, 30}));
        assertEquals(-31, server.read());
        // Even with a key set, type -31 keeps its length 3 readable as a plain unsigned short.
        assertEquals(3, server.in.readUnsignedShort());
        assertEquals(10, server.read());
        assertEquals(20, server.read());
        assertEquals(30, server.read());
    }

    @Test(timeout = 10000)
    public void droppedConnectionTakesTheDisconnectedPath() throws Exception {
        server.sendKey(new byte[] {3});
        // Gives the key time to be handled before the socket drops.
        Thread.sleep(600);
        server.socket.close();
        assertEquals("disconnected", events.next());
        assertFalse(link.running);
    }
}
