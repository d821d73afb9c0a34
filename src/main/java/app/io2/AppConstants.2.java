/*
 * Fixed-point trigonometry in whole degrees with values scaled by 1024, plus helpers for random
 * numbers, integer roots, distances, hit tests, string splitting, countdown text and resource
 * streams. Class loading fills the sine table and the shared Random, and initTrigTables must then
 * derive the cosine and tangent tables that cos and atan2 read. sin and cos fold any angle into
 * 0..90 by quadrant symmetry after normalizeAngle. clears drops all four shared fields.
 */
package app.io2;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class AppConstants {

	// sine of 0..90 degrees, fixed point scaled by 1024
	private static short[] sinTable;
	/**
	 * Cosine of 0..90 degrees scaled by 1024, mirrored from sinTable by initTrigTables and null
	 * until then.
	 */
	private static short[] cosTable;
	// tangent of 0..90 degrees, fixed point scaled by 1024
	private static int[] tanTable;
	private static Random random;

	/**
	 * Loading the class fills sinTable and random, but cosTable and tanTable stay null until
	 * initTrigTables is called.
	 */
	static
	{
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone()
	{
		sinTable = (new short[] {
			0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 
			178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 
			350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 
			512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 
			658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 
			784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 
			887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 
			962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 
			1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 
			1024
		});
		random = new Random();
	}

	public static int isqrt(int number)
	{
		int last_y;
		if (number <= 0)
		{
			last_y = 0;
		}
		else
		{
			int test;
			// Newton iteration from (number + 1) / 2. It stops when an estimate no longer goes
			// down and keeps the one before.
			for (last_y = (number + 1) / 2; (test = (last_y + number / last_y) / 2) < last_y; last_y = test);
		}
		// Floor of the square root: for 10 the estimates are 5, then 3, and the next (3+3)/2 = 3
		// does not go down, so 3 is returned; zero or negative input gives 0.
		return last_y;
	}

	/**
	 * Random.nextInt throws IllegalArgumentException unless max is positive.
	 */
	public static int randomInt(int max)
	{
		return random.nextInt(max);
	}

	/**
	 * Each quadrant maps to a table index 0..90 by symmetry, e.g. sin(210) = -sinTable[30] = -512.
	 */
	public static final int sin(int angle)
	{
		angle = normalizeAngle(angle);
		int result;
		if (angle >= 0 && angle < 90)
		{
			result = sinTable[angle];
		}
		else if (angle >= 90 && angle < 180)
		{
			result = sinTable[180 - angle];
		}
		else if (angle >= 180 && angle < 270)
		{
			result = -sinTable[angle - 180];
		}
		else
		{
			result = -sinTable[360 - angle];
		}
		return result;
	}

	// angle in degrees (0..359) of the vector (x, y), looked up in the tangent table
	public static final int atan2(int x, int y)
	{
		int res;
		if (x == 0)
		{
			// With x = 0, a y of 0 also gives 270.
			res = ((y > 0 ? 90 : 270));
		}
		else
		{
			// Tangent scaled by 1024 like tanTable; its sign is dropped and the quadrant is
			// restored below from the signs of x and y.
			int ratio = Math.abs((y << 10) / x);
			int i = 0;
			// Picks the smallest angle whose tangent reaches the ratio: for x = y = 10 the ratio
			// is 1024, tanTable[44] is 987 and tanTable[45] is 1024, so i = 45.
			while (i <= 90)
			{
				if (tanTable[i] >= ratio)
				{
					break;
				}
				i++;
			}
			if (i > 90)
			{
				i = 0;
			}
			// For example x = -10, y = 10 gives 180 - 45 = 135.
			if (x < 0 && y >= 0)
			{
				i = 180 - i;
			}
			if (x < 0 && y < 0)
			{
				i = i + 180;
			}
			if (x >= 0 && y < 0)
			{
				i = 360 - i;
			}
			res = (i);
		}
		return res;
	}

	public static int distance(int x1, int y1, int x2, int y2)
	{
		// The root is cut toward zero: (0,0) to (1,1) gives 1.41, returned as 1.
		return (int) Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
	}

	public static DataInputStream openDataResource(String name)
	{
		DataInputStream result_stream = null;
		// Class.getResourceAsStream resolves a name without a leading slash against the java/lang
		// package and returns null when nothing is found, so callers get null then.
		InputStream is_receiver = "".getClass().getResourceAsStream(name);
		if (is_receiver != null)
		{
			result_stream = new DataInputStream(is_receiver);
		}
		return result_stream;
	}

	public static String formatTimeLeft(long start_time, int milisec_pass)
	{
		String timer = "";
		long last_time = start_time + milisec_pass;
		// Whole seconds left until start_time plus milisec_pass; zero or less gives an empty
		// string.
		long count_time = (last_time - System.currentTimeMillis()) / 1000;

		if (count_time <= 0)
		{
			timer = "";
		}
		else
		{
			long d = 0;
			long h = 0;
			long m = count_time / 60;
			long s = count_time;

			// Only the two largest units are shown, the second padded to two digits: 90000 s gives
			// "1d01h", 3700 s gives "1h01m", 125 s gives "2m05s", 7 s gives "07s".
			if (count_time >= 86400)
			{
				d = count_time / 86400;
				h = (count_time % 86400) / 3600;
			}
			else if (count_time >= 3600)
			{
				h = count_time / 3600;
				m = (count_time % 3600) / 60;
			}
			else if (count_time >= 60)
			{
				s = count_time % 60;
			}
			else
			{
				s = count_time;
			}

			if (d > 0)
			{
				if (d >= 10)
				{
					if (h < 1)
					{
						timer = new StringBuffer().append(d).append("d").toString();
					}
					else if (h < 10)
					{
						timer = new StringBuffer().append(d).append("d0").append(h).append("h").toString();
					}
					else
					{
						timer = new StringBuffer().append(d).append("d").append(h).append("h").toString();
					}
				}
				else if (d < 10)
				{
					if (h < 1)
					{
						timer = new StringBuffer().append(d).append("d").toString();
					}
					else if (h < 10)
					{
						timer = new StringBuffer().append(d).append("d0").append(h).append("h").toString();
					}
					else
					{
						timer = new StringBuffer().append(d).append("d").append(h).append("h").toString();
					}
				}
			}
			else if (h > 0)
			{
				if (h >= 10)
				{
					if (m < 1)
					{
						timer = new StringBuffer().append(h).append("h").toString();
					}
					else if (m < 10)
					{
						timer = new StringBuffer().append(h).append("h0").append(m).append("m").toString();
					}
					else
					{
						timer = new StringBuffer().append(h).append("h").append(m).append("m").toString();
					}
				}
				else if (h < 10)
				{
					if (m < 1)
					{
						timer = new StringBuffer().append(h).append("h").toString();
					}
					else if (m < 10)
					{
						timer = new StringBuffer().append(h).append("h0").append(m).append("m").toString();
					}
					else
					{
						timer = new StringBuffer().append(h).append("h").append(m).append("m").toString();
					}
				}
			}
			else if (m > 0)
			{
				if (m >= 10)
				{
					if (s >= 10)
					{
						timer = new StringBuffer().append(m).append("m").append(s).append("s").toString();
					}
					else if (s < 10)
					{
						timer = new StringBuffer().append(m).append("m0").append(s).append("s").toString();
					}
				}
				else if (m < 10)
				{
					if (s >= 10)
					{
						timer = new StringBuffer().append(m).append("m").append(s).append("s").toString();
					}
					else if (s < 10)
					{
						timer = new StringBuffer().append(m).append("m0").append(s).append("s").toString();
					}
				}
			}
			else
			{
				if (s < 10)
				{
					timer = new StringBuffer("0").append(s).append("s").toString();
				}
				else
				{
					timer = new StringBuffer().append(s).append("s").toString();
				}
			}
		}
		return timer;
	}

	public static void initTrigTables()
	{
		// Needs sinTable, so it must follow cinitclone. cos(a) = sin(90 - a) and tan = sin * 1024
		// / cos, e.g. 724 * 1024 / 724 = 1024 at 45.
		cosTable = new short[91];
		tanTable = new int[91];
		int angle = 0;
		while (angle <= 90)
		{
			cosTable[angle] = sinTable[90 - angle];
			if (cosTable[angle] == 0)
			{
				// Integer.MAX_VALUE replaces the infinite tangent at 90 degrees, avoiding division
				// by zero and ending atan2's search there.
				tanTable[angle] = Integer.MAX_VALUE;
			}
			else
			{
				tanTable[angle] = (sinTable[angle] << 10) / cosTable[angle];
			}
			angle++;
		}
	}

	public static void applyTransform(RenderSurface surface)
	{
		surface.translate(-surface.getTranslateX(), -surface.getTranslateY());
		surface.setClip(0, 0, ScreenSize.width, ScreenSize.height);
	}

	public static boolean inRect(int x0, int y0, int x1, int y1, int x2, int y2)
	{
		// Left and top edges count as inside, right and bottom do not: with x1 = 10, x2 = 5, x0
		// may be 10..14.
		return ((x0 >= x1 && x0 < (x1 + x2)) && (y0 >= y1 && y0 < (y1 + y2)));
	}

	/**
	 * Callers start num at 0. Each call recurses past the next match, the deepest call allocates
	 * num + 1 slots, and each level fills its piece on return: "a,b,,c" on "," gives a, b, empty,
	 * c.
	 */
	public static String[] splitParts(String text, String pattern, int num)
	{
		int pos1 = text.indexOf(pattern);
		String[] res;
		if (pos1 >= 0)
		{
			res = splitParts(text.substring(pos1 + pattern.length()), pattern, num + 1);
		}
		else
		{
			res = new String[num + 1];
			pos1 = text.length();
		}
		res[num] = text.substring(0, pos1);
		return res;
	}

	/**
	 * cos(120) = -cosTable[60] = -512.
	 */
	public static final int cos(int angle)
	{
		angle = normalizeAngle(angle);
		int result;
		if (angle >= 0 && angle < 90)
		{
			result = cosTable[angle];
		}
		else if (angle >= 90 && angle < 180)
		{
			result = -cosTable[180 - angle];
		}
		else if (angle >= 180 && angle < 270)
		{
			result = -cosTable[angle - 180];
		}
		else
		{
			result = cosTable[360 - angle];
		}
		return result;
	}

	public static int randomRange(int min, int max)
	{
		// Gives min..max-1; nextInt throws IllegalArgumentException when max is not above min.
		return random.nextInt(max - min) + min;
	}

	public static Calendar gmt7Calendar()
	{
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
	}

	/**
	 * Same splitting and results as splitParts.
	 */
	public static String[] splitPartsAlt(String text, String pattern, int num)
	{
		String[] res;
		int pos;
		if ((pos = text.indexOf(pattern)) >= 0)
		{
			res = splitPartsAlt(text.substring(pos + pattern.length()), pattern, num + 1);
		}
		else
		{
			res = new String[num + 1];
			pos = text.length();
		}
		res[num] = text.substring(0, pos);
		return res;
	}

	public static int abs(int n)
	{
		int result;
		if (n > 0)
		{
			result = n;
		}
		else
		{
			// -Integer.MIN_VALUE overflows to itself, so that input stays negative, as with
			// Math.abs.
			result = -n;
		}
		return result;
	}

	public static void clears()
	{
		// Afterwards the trig and random methods throw NullPointerException until cinitclone and
		// initTrigTables run again.
		random = null;
		cosTable = null;
		sinTable = null;
		tanTable = null;
	}

	public static final int normalizeAngle(int angle)
	{
		// Only one 360 is added or removed, so results stay in 0..359 just for inputs from -360 to
		// 719: -90 becomes 270, 450 becomes 90.
		if (angle >= 360)
		{
			angle -= 360;
		}
		int result = angle;
		if (angle < 0)
		{
			result = angle + 360;
		}
		return result;
	}
}
