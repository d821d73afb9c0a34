/*
 * Reads length-prefixed frames from the session's input stream in a loop, decoding each byte
 * through the session when it asks for that, and turns each frame into a Message. Frames with code
 * -27 fill the session's extra bytes and trigger a session dispatch; all others go to the session
 * output. Any exception ends the loop, after which a still-open session is closed and its output
 * flushed or shut down.
 */
package net;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class FrameReader
  implements Runnable
{
  private Session session;
  
  FrameReader(Session s)
  {
    this.session = s;
  }
  
  @Override
  public final void run()
  {
    try
    {
      while (true)
      {
        // Checked only between frames, so closing the session elsewhere stops the loop once the
        // current frame is done.
        if (!this.session.isOpen) {
          return;
        }
        byte command = this.session.input.readByte();
        if (Session.needsDecoding(this.session)) {
          command = Session.decode(this.session, command);
        }
        int length;
        // The normal header is a command byte and a 16-bit big-endian length; command -32 means a
        // real command byte and a 32-bit length follow.
        if (command == -32)
        {
          // extended frame: real command byte followed by a 32-bit length
          command = this.session.input.readByte();
          if (Session.needsDecoding(this.session)) {
            command = Session.decode(this.session, command);
          }
          if (Session.needsDecoding(this.session)) {
            // Each length byte is decoded on its own before being assembled big-endian, so bytes
            // 00 00 01 00 give 256.
            length = (Session.decode(this.session, this.session.input.readByte()) & 0xFF) << 24
              | (Session.decode(this.session, this.session.input.readByte()) & 0xFF) << 16
              | (Session.decode(this.session, this.session.input.readByte()) & 0xFF) << 8
              | Session.decode(this.session, this.session.input.readByte()) & 0xFF;
          } else {
            length = this.session.input.readInt();
          }
          // A 32-bit length with its top bit set comes out negative and is rejected.
          if (length < 0) {
            throw new IOException("Invalid frame length: " + length);
          }
        }
        else if (Session.needsDecoding(this.session))
        {
          length = (Session.decode(this.session, this.session.input.readByte()) & 0xFF) << 8;
          length |= Session.decode(this.session, this.session.input.readByte()) & 0xFF;
        }
        else
        {
          length = this.session.input.readUnsignedShort();
        }
        // the buffer grows as data arrives instead of trusting the announced length up front
        byte[] data = new byte[Math.min(length, 8192)];
        int offset = 0;
        int read = 0;
        while ((read != -1) && (offset < length))
        {
          if (offset == data.length) {
            // Doubling is capped at length, so for length 20000 the buffer goes 8192, 16384, 20000
            // and ends exactly length long.
            data = Arrays.copyOf(data, (int)Math.min((long)length, data.length * 2L));
          }
          read = this.session.input.read(data, offset, data.length - offset);
          if (read > 0)
          {
            offset += read;
            this.session.bytesReceived += offset + 5;
            int wireBytes = this.session.bytesReceived + this.session.overhead;
            this.session.status = (wireBytes / 1024 + "." + wireBytes % 1024 / 102 + "Kb");
          }
        }
        // A read returning -1 ends the loop early, and the short frame becomes an EOFException.
        if (offset < length) {
          throw new EOFException();
        }
        // Decoding runs only after the whole frame is in, in wire order.
        if (Session.needsDecoding(this.session)) {
          for (int k = 0; k < data.length; k++) {
            data[k] = Session.decode(this.session, data[k]);
          }
        }
        this.session.lastActivity = System.currentTimeMillis();
        Message msg = new Message(command, data);
        if (msg.code == -27)
        {
          try
          {
            byte count = msg.input.readByte();
            this.session.extra = new byte[count];
            for (int k = 0; k < count; k++) {
              this.session.extra[k] = msg.input.readByte();
            }
            // each byte is chained with the one before it
            for (int k = 0; k < this.session.extra.length - 1; k++) {
              // Each byte is XORed with the already chained byte before it, so {1,2,3} becomes
              // {1,3,0}.
              this.session.extra[(k + 1)] = ((byte)(this.session.extra[(k + 1)] ^ this.session.extra[k]));
            }
            Session.dispatch(this.session);
          }
          catch (IOException ex)
          {
            ex.printStackTrace();
          }
        }
        else
        {
          this.session.output.process(msg);
        }
      }
    }
    catch (Exception ex) {}
    if (this.session.isOpen)
    {
      if (this.session.socket != null) {
        this.session.close();
      }
      if (this.session.output != null) {
        // Output is flushed if more than 500 ms have passed since the session's time value,
        // otherwise shut down.
        if (System.currentTimeMillis() - Session.now(this.session) > 500L) {
          this.session.output.flush();
        } else {
          this.session.output.shutdown();
        }
      }
    }
  }
}
