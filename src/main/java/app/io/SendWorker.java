package app.io;

//#if false COMMENT
/** Writer thread: hands queued messages to the socket owner while it runs, once the key is in. */
//#endif
public final class SendWorker
implements Runnable
{
    /** Task queue. */
    SyncVector queue;
    
    /** Socket owner the queued messages are written to. */
    private SocketLink sink;
    
    //#if false COMMENT
    /** Creates a new SendWorker.
        @param sink socket owner to write messages to
    */
    //#endif
    public SendWorker(SocketLink sink)
    {
        this.sink = sink;
        // Made here so that senders can add messages before the thread starts.
        this.queue = new SyncVector();
    }
    
    public final void run()
    {
        try
        {
            // Tasks still queued when running turns false are never processed.
            while(sink.running)
            {
                // Until the key is in, messages only wait in the queue.
                if(SocketLink.isEncrypted(sink))
                {
                    while(queue.size() > 0)
                    {
                        // Reading then removing index 0 relies on this worker being the only
                        // thread that removes; others only add.
                        PacketStreams task = (PacketStreams) queue.elementAt(0);
                        queue.removeElementAt(0);
                        // Written on this thread, so one slow write holds back the rest of the
                        // queue.
                        SocketLink.writeMessage(sink, task);
                    }
                }
                // Polls every 10 ms; once ready, the whole queue drains before running is checked
                // again.
                Thread.sleep(10);
            }
        }
        catch(InterruptedException e)
        {
            // Interruption simply ends the worker loop.
        }
    }    
}
