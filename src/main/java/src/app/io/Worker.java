package app.io;

//#if false COMMENT
/** Worker that hands queued tasks to a sink while the sink is open. */
//#endif
public final class Worker
implements Runnable
{
    /** Task queue. */
    SyncVector queue;
    
    /** Sink the queued tasks are processed against. */
    private Sink sink;
    
    //#if false COMMENT
    /** Creates a new Worker.
        @param sink sink to process tasks against
    */
    //#endif
    public Worker(Sink sink)
    {
        this.sink = sink;
        this.queue = new SyncVector();
    }
    
    public final void run()
    {
        try
        {
            // Tasks still queued when open turns false are never processed.
            while(sink.open)
            {
                if(Sink.isReady(sink))
                {
                    while(queue.size() > 0)
                    {
                        // Reading then removing index 0 relies on this worker being the only
                        // thread that removes; others only add.
                        Task task = (Task) queue.elementAt(0);
                        queue.removeElementAt(0);
                        Sink.process(sink, task);
                    }
                }
                // Polls every 10 ms; once ready, the whole queue drains before open is checked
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
