package app;

public final class MessageBuffer
{
  public long offset;
  public ChunkList chunks;
  public String text;
  public int limit;

  public MessageBuffer(String t,int l)
  {
    chunks=new ChunkList();
    offset=0L;
    text=t;
    limit=l;
  }

  // Keeps the first chunk and drops the oldest ones after it until at most 50 remain.
  void trim()
  {
    while(chunks.size()>50)
      chunks.removeElementAt(1);
  }

  public final void append(String t)
  {
    // Flush afterwards only if this buffer is shown and its last chunk is the selected one.
    boolean f = Options.enabled && Session.current().owner()==this && Options.lastIndex==chunks.size()-1;
    // The flag is computed before adding, because adding chunks changes chunks.size().
    ChunkList r = Chunker.splitter.split(t,160);
    int i=0;
    while(i<r.size())
    {
      chunks.addElement(r.elementAt(i));
      i++;
    }
    // The flush runs after trim, so it sees the list as it stays.
    trim();
    if(f) Options.pending().flush();
  }
}
