/*
 * Pairs a type byte with either a writable in-memory data stream or a readable stream over
 * supplied bytes, depending on the constructor used. The unused stream stays null, so callers must
 * use the getter matching how the buffer was built.
 */
package app.io2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataBuffer
{
  public byte value;

  ByteArrayOutputStream outBytes = null;  
  private ByteArrayInputStream inBytes = null;
  DataInputStream inputStream = null;
  DataOutputStream outStream = null;
  
  public DataBuffer() {
    
  }

  /**
   * Write mode: bytes accumulate in outBytes, and getInputStream returns null.
   */
  public DataBuffer( final byte type ) {
    this.value = type;
    this.outBytes = new ByteArrayOutputStream();
    this.outStream = new DataOutputStream(outBytes);
  }

  /**
   * Read mode: getOutputStream returns null.
   */
  public DataBuffer( final byte type, final byte[] data ) {
    this.value = type;
    this.inBytes = new ByteArrayInputStream(data);
    this.inputStream = new DataInputStream(inBytes);
  }

  public final DataInputStream getInputStream() {
    return inputStream; 
  }

  public final DataOutputStream getOutputStream() {
    return outStream;
  }

  /**
   * Closes whichever stream exists and ignores any IOException.
   */
  public final void close() {
    try {
      if (inputStream != null) inputStream.close();
      if (outStream != null) outStream.close();
    } catch (IOException ex) { /* Nothing we can do. */ }
  }
}
