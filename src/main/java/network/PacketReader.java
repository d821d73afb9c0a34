/*
 * Reads framed packets from the session's input stream for as long as the session stays running.
 * Each frame is a type byte, a size and a body, and each byte is unmasked when escape mode is on.
 * Packets of type -27 set a running-XOR buffer on the session and call Session.finish. Every other
 * packet goes to the session output's dispatch. If the loop ends while the session is still
 * running, the session disconnects and its output is flushed or closed.
 */
package network;

import java.io.IOException;
import java.util.Arrays;

public final class PacketReader implements Runnable
{
	private Session net;

	PacketReader(Session session)
	{
		net = session;
	}

	@Override
	public final void run()
	{
       try
       {
    	   while (net.running)
           {
               /*
                * Unwrap the escape bytes from the packet type and size.
                */
               byte type = net.input.readByte();
               if (Session.isEscape(net))
                   type = Session.unmask(net, type);
               
               int size;
               // A type of -32 marks an extended header: the real type byte follows, then a
               // four-byte big-endian size instead of two bytes.
               if(type == -32)
               {
               		type = net.input.readByte();
               		if (Session.isEscape(net))
               			type = Session.unmask(net, type);
               		
               		if (Session.isEscape(net))
               		size = (Session.unmask(net, net.input.readByte()) & 0xff) << 24 |
                              (Session.unmask(net, net.input.readByte()) & 0xff) << 16 |
                              (Session.unmask(net, net.input.readByte()) & 0xff) << 8 |
                              (Session.unmask(net, net.input.readByte()) & 0xff);
               		else
               			size = net.input.readInt();
               }	
               else
               {
               		// In the normal header the size is an unsigned 16-bit value, from 0 to 65535.
               		if(Session.isEscape(net))
	               		size = (Session.unmask(net, net.input.readByte()) & 0xff) << 8
		                       | Session.unmask(net, net.input.readByte()) & 0xff;
            		else
          				size = net.input.readUnsignedShort();
               }

               /*
                * The data to be read.
                */
               byte data[] = new byte[Math.min(size, 0x10000)];
               // The buffer starts at no more than 0x10000 bytes and grows as data arrives, so a
               // large declared size is not allocated up front.
               int read = 0;

               for(int count = 0; count != -1 && read < size;)
               {
                   // A full buffer doubles in size but never passes size, e.g. 200000 grows 65536,
                   // 131072, 200000.
                   if (read == data.length)
                       data = Arrays.copyOf(data, (int) Math.min((long) size, (long) data.length * 2));
                   // A return of -1 means end of stream and ends the loop with a short body.
                   count = net.input.read(data, read, data.length - read);
                   if(count > 0)
                   {
                       read += count;
                       net.bytesRead += read + 5;
                       int bytes = net.bytesRead + net.overhead;
                       // The decimal digit is the remainder over 102, e.g. 2150 bytes gives
                       // "2.1Kb".
                       net.sizeText = new StringBuffer().append(bytes / 1024).append(".").append((bytes % 1024) / 102).append("Kb").toString();
                   }
               }

               // Trims the body when the stream ended before size bytes arrived.
               if (read < data.length)
                   data = Arrays.copyOf(data, read);

               if (Session.isEscape(net))
               {
                   for (int offset = 0; offset < data.length; offset++)
                       data[offset] = Session.unmask(net, data[offset]);
               }

               net.lastTime = System.currentTimeMillis();
               
               Packet packet = new Packet(type, data);
               
               //Packet -27 carries a buffer and is handled here
               //instead of being dispatched.
               if(packet.type == -27)
    		   {
    		   	    try
    		   	    {
    		   	    	// The buffer length comes from a single byte of the body.
    		   	    	int length = packet.input.readByte();
    					net.buffer = new byte[length];
    					for(int i2 = 0; i2 < length; i2++)
    			           net.buffer[i2] = packet.input.readByte();

			            // Each byte is XORed with the decoded byte before it, e.g. 1, 2, 4 becomes
			            // 1, 3, 7.
			            for(int i = 0; i < net.buffer.length - 1; i++)
			            {
			                net.buffer[i + 1] ^= net.buffer[i];
			            }
    					Session.finish(net);
    		   	    }
    		   	    catch (IOException _ex)
    		   	    {
    		   	    	_ex.printStackTrace();
    		   	    }
    			}
				else
                net.output.dispatch(packet);
           }
        }
        catch (Exception _e)
        {
        	// Any other failure ends the reader.
        }

       // Cleanup runs only when an exception ended the loop while running was still set.
       if (net.running)
       {
           if (net.socket != null)
               net.disconnect();

           if (net.output != null)
           {
               // Output is flushed when more than 500 ms have passed since Session.elapsed, and
               // closed otherwise.
               if (System.currentTimeMillis() -
                   Session.elapsed(net) > 500L)
                   net.output.flush();
               else
                   net.output.close();
           }
       }
    }
}
