/*
 * Pairs a byte code with in-memory data streams: one constructor sets up a DataOutputStream over a
 * growable byte buffer for writing, another a DataInputStream over a given array for reading. The
 * constructor chosen decides which stream exists, and close shuts whichever is non-null.
 */
package j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataStreams {

 DataInputStream input;
 public byte code;
 ByteArrayOutputStream bufferOut = null;
 private ByteArrayInputStream bufferIn;
 DataOutputStream output = null;

 public DataStreams() {
  bufferIn = null;
  input = null;
 }

 /**
  * Write mode: bytes written through getOutput collect in bufferOut, while input stays null.
  */
 public DataStreams(byte code) {
  bufferIn = null;
  input = null;
  this.code = code;
  bufferOut = new ByteArrayOutputStream();
  output = new DataOutputStream(bufferOut);
 }

 public DataStreams(byte code, byte[] buffer) {
  this.bufferIn = null;
  this.input = null;
  this.code = code;
  this.bufferIn = new ByteArrayInputStream(buffer);
  this.input = new DataInputStream(this.bufferIn);
 }

 /**
  * Returns null unless the byte array constructor was used.
  */
 public final DataInputStream getInput() {
  return input;
 }

 public final DataOutputStream getOutput() {
  return output;
 }

 public final void close() {
  try {
   if (input != null) {
    input.close();
   }
   if (output != null) {
    output.close();
   }
  } catch (IOException e) {
  }
 }
}
