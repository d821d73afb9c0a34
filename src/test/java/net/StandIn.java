package net;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Iterator;

import javax.microedition.lcdui.Phone;
import javax.tools.ToolProvider;

import app.BaseTask;
import app.GameMidlet;
import app.io.SocketLink;
import game.Game;
import game.GameMap;

/** Test helper: compiles stubs/src/StandInServer.java and runs it on a free port of 127.0.0.1. */
public final class StandIn {
    public final int port;
    private final Process process;
    private final BufferedReader output;

    public StandIn() throws Exception {
        File classes = new File("target/stand-in");
        classes.mkdirs();
        int failed = ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", classes.getPath(), "stubs/src/StandInServer.java");
        if (failed != 0) {
            throw new IllegalStateException("stand-in does not compile");
        }
        port = freePort();
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classes.getPath(), "StandInServer", String.valueOf(port)).start();
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        line();
    }

    static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Starts a stand-in and points the client at it (the "server" setting). */
    public static StandIn forClient() throws Exception {
        StandIn standIn = new StandIn();
        System.setProperty("server", "127.0.0.1:" + standIn.port);
        GameMidlet.reload();
        return standIn;
    }

    /** Ends a test's session: the client's link, the program, then the stand-in. */
    public void closeAll() throws Exception {
        closeLink();
        Phone.stop();
        stop();
    }

    /** The next line the stand-in printed, but for the effect requests and keep-alives, which come at any time. */
    public String line() throws Exception {
        String line = output.readLine();
        while (line != null && (line.startsWith("effect ") || line.startsWith("keepalive"))) {
            line = output.readLine();
        }
        return line;
    }

    /** The stand-in's next line that starts so. */
    public String next(String start) throws Exception {
        String line;
        do {
            // Goes through line(), so effect and keep-alive lines are skipped too.
            line = line();
        } while (!line.startsWith(start));
        return line;
    }

    /** Logs in as user; waits for the map, its mobs and the player's skill the stand-in sends. */
    public void login(String user) throws Exception {
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect(user, "pw", "1.8.8");
        // an earlier test's auto may still finish its tick on the new link: its lines come first
        if (!("login " + user + " pw 1.8.8").equals(next("login "))) {
            throw new AssertionError("no login");
        }
        // Login is done only once map 1, at least two mobs and a selected skill have all arrived.
        while (GameMap.currentMapId != 1 || GameMap.mobs.size() < 2 || BaseTask.selectedSkill == null) {
            Thread.sleep(20);
        }
    }

    /** The next line the stand-in printed, but for the keep-alives. */
    public String anyLine() throws Exception {
        String line = output.readLine();
        while (line != null && line.startsWith("keepalive")) {
            line = output.readLine();
        }
        return line;
    }

    /** The next line the stand-in printed, but for the effect requests. */
    public String lineWithKeepAlives() throws Exception {
        String line = output.readLine();
        while (line != null && line.startsWith("effect ")) {
            line = output.readLine();
        }
        return line;
    }

    /**
     * Stops the stand-in, then lets the client's reader of its link see the end of the stream and
     * end, so that it cannot act on the next test's link.
     */
    public void stop() throws InterruptedException {
        process.destroy();
        // Waiting for the process to end closes its sockets, so the client's reader sees the end
        // of the stream.
        process.waitFor();
        awaitReader();
        // Closed only after the reader ended, so the next test's link starts fresh.
        SocketLink.getInstance().close();
    }

    /**
     * Closes the client's link, and once more after its reader ended: a reader still decoding a
     * message when the link closed may move the key index past the reset, and the next login would
     * read garbage.
     */
    public static void closeLink() throws InterruptedException {
        SocketLink.getInstance().close();
        awaitReader();
        SocketLink.getInstance().close();
    }

    private static void awaitReader() throws InterruptedException {
        // Waits at most 100 × 20 ms = 2 s and returns even if a reader still runs.
        for (int i = 0; i < 100 && reading(); i++) {
            Thread.sleep(20);
        }
    }

    private static boolean reading() {
        for (Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
            StackTraceElement[] stack = (StackTraceElement[]) i.next();
            for (int j = 0; j < stack.length; j++) {
                // The link's reader is recognized by any thread with an app.io.StreamPump frame on
                // its stack.
                if (stack[j].getClassName().equals("app.io.StreamPump")) {
                    return true;
                }
            }
        }
        return false;
    }
}
