/*
 * A Runnable that resets and prepares channel 33 on the shared Device, then writes the same mode
 * and value to it limit times.
 */
package app;

public final class Looper implements Runnable
{
    private final int limit;
    private final int mode;
    private final int value;

    public Looper(int limit, int mode, int value)
    {
        this.limit = limit;
        this.mode  = mode;
        this.value = value;
    }

    @Override
    public final void run()
    {
        Channels.reset(33);
        Device.getInstance().prepare(33);
        // repeat the write limit times, 20 ms apart
        for (int i = 0; i < limit; i++)
        {
            Device.getInstance().write(33, mode, value);

            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                // An interrupt only cuts the current pause short; the loop still finishes all
                // limit writes.
                continue;
            }
        }
    }
}
