/*
 * Wraps an in-memory byte buffer in Data streams for either writing or reading, tagged with a type
 * byte. The constructor chosen sets up only one direction, so the other getter returns null.
 */
package core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamBuffer
{  
	private ByteArrayInputStream byteIn = null; // input buffer
	DataInputStream dataIn = null;
	ByteArrayOutputStream byteOut = null; // output buffer
	DataOutputStream dataOut = null;
	public byte type; // stream type			

	public StreamBuffer()
	{
		super();
	}
	
	/**
	 * Write mode: bytes written through getDataOut collect in byteOut, and getDataIn stays null.
	 */
	public StreamBuffer(byte aType)
	{
		super();
		
		type = aType;		
		byteOut = new ByteArrayOutputStream();
		dataOut = new DataOutputStream(byteOut);
	}
	
	/**
	 * Read mode over the given array; getDataOut stays null.
	 */
	public StreamBuffer(byte aType, byte[] array)
	{
		super();
		
		type = aType;		
		byteIn = new ByteArrayInputStream(array);
		dataIn = new DataInputStream(byteIn);
	}
	
	public final DataInputStream getDataIn() { return dataIn; }
	public final DataOutputStream getDataOut() { return dataOut; }	
	
	/**
	 * Closes whichever stream exists and ignores any IOException.
	 */
	public final void close() 
	{ 
		try
		{
			if (dataIn != null)		
				dataIn.close();		
			if (dataOut != null)
				dataOut.close();		
		}
		catch (IOException e) {}
	}
}
