package io2;

public interface Listener
{
    public void start();

    public void handle( Payload item );

    public void stop();

    public void release();

} // end of listener interface
