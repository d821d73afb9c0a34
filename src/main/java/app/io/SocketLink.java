/*
 * Holds one socket link to a server and writes framed messages to it, optionally XOR-encoding them
 * with a repeating key. open builds a socket URL and hands it to a ConnectionTask thread. send
 * only queues a message on the SendWorker. startWorker launches that worker once, then later wakes
 * it through the shared static lock. writeMessage writes each frame while holding this object's
 * monitor. close resets encryption, key positions and flags, closes the socket and streams, and
 * interrupts the link's threads, so a later open starts from a clean state.
 */
package app.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.SocketConnection;

import app.GameMidlet;
import app.Sink;
import app.Static;
import net.Connection;
import net.ConnectionTask;

public final class SocketLink
{
    private Thread connectThread;
    private Thread readerThread;
    private Thread monitorThread;

    
    public static  int port;
    private long timeout;
    public DataInputStream input;
    public DataOutputStream output;
    public boolean closing;

    /**
     * Static monitor that setTimeout(long) waits on and wakeUp notifies; clears sets it to null,
     * so cinitclone must run again before either is used.
     */
    private static Object lock;
    public static SocketLink instance;
    public Sink listener;
    /**
     * Runnable worker whose queue vector holds pending messages; close empties it.
     */
    private SendWorker queue = new SendWorker(this);
    public long lastSeen;
    public  SocketConnection socket;




    public boolean running;
    public int bytesSent;
    private StreamPump state = new StreamPump(this);
    public int bytesWritten;
    /**
     * Static, so at most one worker thread is started until close or clears sets it back to false.
     */
    public static boolean connected;
    private boolean encrypted;

    static
    {
        Static.regClass(57);
        cinitclone();
    }

    public static void cinitclone ()
    {
        instance = new SocketLink();
        lock = new Object();
    }



    public SocketLink ()
    {
    	// The key stays null until it is assigned; nextByte and decodeByte index into it, so it
    	// must be set before encryption is enabled.
    	buffer = null;
    	streamUrl = "";
    }

    public static Thread getReaderThread (SocketLink listener)
    {
      return listener.readerThread;
    }

    public static StreamPump getState (SocketLink listener)
    {
        return listener.state;
    }

    // XOR with the key, advancing a wrapping key index
    private byte nextByte (byte theByte)
    {
        byte[] buffer = this.buffer;
        // The key byte at the outgoing index is XORed with the input, then the index moves on and
        // wraps; with a 4-byte key, index 4 becomes 4 % 4 = 0.
        byte nextByte = (byte) ((buffer[this.pendingByte++] & 255) ^ theByte & 255);
        if (this.pendingByte >= this.buffer.length) {
            this.pendingByte = ((byte) (this.pendingByte % this.buffer.length));
        }
        return nextByte;
    }

    /**
     * Same XOR scheme as nextByte but with its own index, readByte, so incoming and outgoing
     * positions in the key advance independently.
     */
    public static byte decodeByte (SocketLink listener, byte theByte)
    {
      byte[] buffer = listener.buffer;
      byte nextByte = (byte) ((buffer[listener.readByte++] & 255) ^ theByte & 255);
      if (listener.readByte >= listener.buffer.length) {
          listener.readByte = ((byte) (listener.readByte % listener.buffer.length));
      }

      return nextByte;
    }

    public static SocketLink getInstance ()
    {
      return instance;
    }

    public static Thread getConnectThread (SocketLink listener)
    {
      return listener.connectThread;
    }

    /**
     * Despite the name, this blocks the caller for up to l milliseconds; wakeUp ends the wait
     * early, and interruption or any other exception is ignored.
     */
    public static void setTimeout (long l)
    {

     synchronized (lock)
     {
       try
       {
         lock.wait(l);
       }
       catch (Exception e) {}
     }
    }

    public static void setTimeout (SocketLink listener, long l)
    {
      listener.timeout = l;
    }

    public static void writeMessage (SocketLink listener, PacketStreams message)
    {
      listener.writeMessage(message);
    }

    public static void setWriterThread (SocketLink listener, Thread thread)
    {
      listener.writerThread = thread;
    }

    public static Thread getWriterThread (SocketLink listener)
    {
       return listener.writerThread;
    }

    // frame: type byte, 16-bit length, payload; encoded when encryption is on
    private void writeMessage (PacketStreams message)
    {
        int i = 0;
        synchronized (this)
        {
            byte[] data = message.bytesOut.toByteArray();
            try {
                if (encrypted) {
                    output.writeByte(nextByte(message.type));
                } else {
                    output.writeByte(message.type);
                }

                if (data != null) {
                    int length = data.length;
                    // Frames of type -31 send their length unencoded even when encryption is on,
                    // though their type byte and payload are still encoded.
                    if (message.type != -31 && encrypted) {
                        byte high = nextByte((byte) (length >> 8));
                        output.writeByte(high);
                        byte low = nextByte((byte) length);
                        output.writeByte(low);
                    } else {
                        output.writeShort(length);
                    }

                    if (encrypted) {
                        for (; i < data.length; i++) {
                            data[i] = nextByte(data[i]);
                        }
                    }

                    output.write(data);
                    // The counter adds 5 per frame on top of the payload, so a 10-byte payload
                    // adds 15.
                    bytesSent += data.length + 5;
                } else {
                    // A null payload sends a plain zero length and no body.
                    output.writeShort(0);
                    bytesSent += 5;
                }

                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setMonitorThread (SocketLink listener, Thread thread)
    {
      listener.monitorThread = thread;
    }

    static long getTimeout (SocketLink listener)
    {
      return listener.timeout;
    }

    static void enableEncryption (SocketLink listener)
    {
      listener.encrypted = true;
    }

    public static Thread getMonitorThread (SocketLink listener)
    {
      return listener.monitorThread;
    }

    public static void wakeUp ()
    {
     synchronized (lock)
     {
       lock.notifyAll();
     }
    }

    public static boolean isEncrypted (SocketLink listener)
    {
      return listener.encrypted;
    }

    public static SendWorker getQueue (SocketLink listener)
    {
      return listener.queue;
    }

    public static void setReaderThread (SocketLink listener, Thread thread)
    {
      listener.readerThread = thread;
    }

    // wakes the send worker, starting it on first use
    public final void startWorker ()
    {
      // wakeUp is static, so both branches notify the same shared lock.
      if (instance != this)
      {
        instance.wakeUp();
      }
      if (connected)
      {
        wakeUp();
      }
      else
      {
        connected = true;
        new Thread(queue).start();
      }
    }

    public final void send (PacketStreams message)
    {
        queue.queue.addElement(message);
    }

    public final void open (String host, int port)
    {
      String socket = new StringBuffer("socket://").append(host).append(":").append(port).toString ();
      String deviceSide = socket;
      // BlackBerry transports need a connection suffix
      if (GameMidlet.blackBerry)
      {
        if (!GameMidlet.noWifi) { deviceSide = new StringBuffer().append(socket).append(";interface=wifi").toString (); }
        else { deviceSide = new StringBuffer().append(socket).append(";deviceside=true").toString (); }
      }

      // While a link is running or closing, the call does nothing, and host and port keep their
      // old values.
      if (!running && !closing)
      {
        encrypted = false;
        this.socket = null;

        connectThread = new Thread (new ConnectionTask(this, deviceSide));
        connectThread.start();
        SocketLink.host = host;
        SocketLink.port = port;
        lastByte = GameMidlet.linkMode;
      }
    }

    public final void disconnect ()
    {
      // Clears the shared Connection status before tearing down this link.
      Connection.resetStatus();
      close();
    }

    public final void close ()
    {
      // Resetting the key, both indexes and the encryption flag makes the next session start from
      // the first key byte.
      encrypted = false;
      running = false;
      connected = false;
      closing = false;
      buffer = null;
      readByte = 0;
      pendingByte = 0;
      queue.queue.removeAllElements();
      // the login's keep-alive ends with its link
      Connection.keepAliveTask = null;
      // Everything runs in one try block, so an exception in any step skips the steps after it.
      try
      {
          if(socket != null){ socket.close(); socket = null;}
          if(output != null){output.close(); output = null;}
          if(input  != null){ input .close();  input = null;}
          if(writerThread != null)
          {
            if(writerThread.isAlive()){ writerThread.interrupt();}
            writerThread = null;
          }
          if(connectThread != null)
          {
            if(connectThread.isAlive()){ connectThread.interrupt();}
            connectThread = null;
          }
          if(monitorThread != null)
          {
            if(monitorThread.isAlive()){ monitorThread.interrupt();}
            monitorThread = null;
          }
          if(readerThread != null)
          {
            if(readerThread.isAlive()){ readerThread.interrupt();}
            readerThread = null;
          }
          System.gc();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

    }

    /**
     * Resets every static field; instance and lock become null until cinitclone runs again.
     */
    public static void clears ()
    {
      host = null;
      lock = null;
      instance = null;
      port = 0;
      connected = false;
      lastByte = 0;
    }

    public String streamUrl;
    public static String host;
    /**
     * Position in the key for outgoing bytes.
     */
    private byte pendingByte;
    /**
     * Position in the key for incoming bytes.
     */
    private byte readByte;
    private Thread writerThread;
    public byte[] buffer;
    public static byte lastByte;


}
