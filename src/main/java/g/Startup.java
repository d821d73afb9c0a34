/*
 * Rate-limits tick, which passes resource 279 to the controller and then posts code 1 with the
 * current params, at most once every three seconds.
 */
package g;

public final class Startup
{
	static
	{
		Static.regClass(69);
		cinitclone();
	}
	private static long lastTick;

	public static void tick()
	{
		// show and post at most once every three seconds
		if (System.currentTimeMillis() - lastTick >= 1000*3)
		{
			lastTick = System.currentTimeMillis();
			Controller.getInstance().handle(Resources.get(279));
			Controller.getInstance().post((short) 1, Params.current);
		}
	}

	public static void cinitclone() {}

	public static void clears()
	{
		// With lastTick at zero, the next tick fires immediately.
		lastTick = 0L;
	}
}
