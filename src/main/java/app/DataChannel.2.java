package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wraps a tagged byte-array backed data stream, either for writing or for
 * reading.
 */
public final class DataChannel {
  ByteArrayOutputStream byteOut = null;
  public byte tag;
  private ByteArrayInputStream byteIn = null;
  DataInputStream dataInput = null;
  DataOutputStream dataOutput = null;

  /**
   * Leaves the tag at zero and both streams null, so both getters return null for this channel.
   */
  public DataChannel() {
    byteIn = null;
    dataInput = null;
  }
  

  /**
   * Creates a new DataChannel output stream.
   * 
   * @param tag
   *          The tag to identify this channel.
   */
  public DataChannel(byte tag) {
    byteIn = null;
    dataInput = null;
    this.tag = tag;
    // Written bytes accumulate in byteOut. getDataInput returns null for a channel made here.
    byteOut = new ByteArrayOutputStream();
    dataOutput = new DataOutputStream(byteOut);

  }

  /**
   * Creates a new DataChannel for reading an incoming data stream.
   * 
   * @param tag
   *          The tag to identify this channel.
   * @param inputData
   *          The data payload for this channel.
   */
  public DataChannel(byte tag, byte[] inputData) {
    byteIn = null;
    dataInput = null;
    this.tag = tag;
    byteIn = new ByteArrayInputStream(inputData);
    dataInput = new DataInputStream(byteIn);
  }

  /**
   * Gets the DataInputStream object for this channel.
   */
  public final DataInputStream getDataInput() {
    return dataInput;
  }

  /**
   * Gets the DataOutputStream object for this channel.
   */
  public final DataOutputStream getDataOutput() {
    return dataOutput;
  }

  /**
   * Closes the data input and output streams.
   */
  public final void close() {
    // Only the stream a constructor created is non-null, so only that one is closed. Close errors
    // are ignored.
    try {
      if (dataInput != null) {
        dataInput.close();
      }
      if (dataOutput != null) {
        dataOutput.close();
      }
    } catch (IOException e) {
    }
  }
}
