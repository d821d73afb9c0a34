/*
 * A Runnable whose run only blocks its thread for 500 ms; the label and value given to it stay
 * held statically until clears() nulls them.
 */
package app;

public final class Delayer implements Runnable
{
    private static String value;
    private static String label;

    static
    {
        Static.regClass(65);
        cinitclone();
    }

    Delayer(String label, String value)
    {
        // The fields are static, so each new instance overwrites the pair that every instance
        // sees.
        Delayer.label = label;
        Delayer.value = value;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {}

    public static void clears()
    {
        value = null;
        label = null;
    }
}
