/*
 * Declares four listener callbacks; only handle takes an argument, an Action.
 */
package ui;

public interface Listener 
{
    public void dispatch();
    public void release();
    public void forward();
    public void handle( Action action );
}
