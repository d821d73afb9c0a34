/*
 * Integer helpers for a game: fixed-point trigonometry scaled by 1024, integer angles and roots,
 * random numbers, string splitting, countdown text and resource loading. The static block calls
 * cinitclone, which fills sinTable and rand, but cos and angle also read cosTable and tanTable,
 * which only buildTables derives from sinTable, so buildTables must run before them. clears nulls
 * all four shared fields, after which cinitclone and buildTables are needed again.
 */
package game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil
{
	// sin*1024
	private static short sinTable[];

	/**
	 * Filled only by buildTables, as cosTable[i] = sinTable[90 - i].
	 */
	private static short cosTable[];

	/**
	 * tan(i degrees) * 1024 for 0..90; entry 90 is Integer.MAX_VALUE because cosTable[90] is
	 * sinTable[0], which is 0.
	 */
	private static int tanTable[];

	private static Random rand;

	static
	{
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone()
	{
		sinTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299,
				316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616,
				630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
				868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998,
				1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
		rand = new Random();
	}

	// sqrt
	public static int sqrtInt( int x )
	{
		// Returns the floor of the root; for x = 10: b = 5, then 3, then 3 again, so 3 is
		// returned.
		if ( x <= 0 )
		{
			return 0;
		}
		int a;
		// Newton iteration, stopping once the estimate stops decreasing.
		int b = ( x + 1 ) / 2;
		do
		{
			a = b;
			b = ( a + x / a ) / 2;
		}
		while ( b < a );
		return a;
	}

	// random
	public static int nextRandom( int max )
	{
		return rand.nextInt( max );
	}

	// sin
	public static final int sin( int a )
	{
		// Folds each quadrant onto the 0..90 table, e.g. sin(150) = sinTable[30] = 512, sin(300) =
		// -sinTable[60] = -887.
		a = normalizeAngle( a );
		int s;
		if ( a >= 0 && a < 90 )
		{
			s = sinTable[a];
		}
		else if ( a >= 90 && a < 180 )
		{
			s = sinTable[180 - a];
		}
		else if ( a >= 180 && a < 270 )
		{
			s = -sinTable[a - 180];
		}
		else
		{
			s = -sinTable[360 - a];
		}
		return s;
	}

	// angle
	public static final int angle( int dx, int dy )
	{
		// Vertical vectors short-circuit; dy == 0 here also yields 270.
		if ( dx == 0 )
		{
			return ( dy > 0 ) ? 90 : 270;
		}
		// Scales |dy/dx| by 1024 so it compares directly with tanTable, then scans for the first
		// angle whose tangent reaches it; entry 90 is MAX_VALUE, so the scan always sets a.
		int r = Math.abs( ( dy << 10 ) / dx );
		int a = 0;
		for ( int i = 0; i <= 90; i++ )
		{
			if ( tanTable[i] >= r )
			{
				a = i;
				break;
			}
		}
		// Mirrors the first-quadrant angle into place: (1,1) gives 45, (-1,1) gives 135, (-1,-1)
		// 225, (1,-1) 315.
		if ( ( dy >= 0 ) && ( dx < 0 ) )
		{
			a = 180 - a;
		}
		if ( ( dy < 0 ) && ( dx < 0 ) )
		{
			a += 180;
		}
		if ( ( dy < 0 ) && ( dx >= 0 ) )
		{
			a = 360 - a;
		}
		return a;
	}

	// distance
	public static int distance( int x1, int y1, int x2, int y2 )
	{
		// Truncates toward zero; (0,0) to (3,4) gives 5.
		return (int) Math.sqrt( ( x1 - x2 ) * ( x1 - x2 ) + ( y1 - y2 ) * ( y1 - y2 ) );
	}

	// open resource
	public static DataInputStream openResource( String url )
	{
		DataInputStream rs = null;
		// Resolved through String's class, so a name without a leading '/' is looked up relative
		// to java.lang; a missing resource returns null.
		InputStream is = "".getClass().getResourceAsStream( url );
		if ( is != null )
			rs = new DataInputStream( is );
		return rs;
	}

	// time format
	public static String formatTimeLeft( long expiry, int selfID )
	{
		// expiry is in milliseconds; the result shows the two largest units with the second
		// zero-padded.
		expiry += selfID;
		long time = ( expiry - System.currentTimeMillis() ) / 1000;
		if ( time <= 0 )
			return "";
		long hour = 0;
		long min = time / 60;
		long sec = time;
		long day = 0;
		// day h
		if ( time >= 86400 )
		{
			// 90061 s gives day 1, hour 1, printed as "1d01h"; a whole hour count of 0 prints just
			// the days, e.g. "3d".
			day = time / 86400;
			hour = ( time % 86400 ) / 3600;
			sec = time;
		}
		// h m
		else if ( time >= 3600 )
		{
			hour = time / 3600;
			min = ( time % 3600 ) / 60;
			sec = time;
		}
		// m s
		else if ( time >= 60 )
		{
			// min already holds time / 60 from above, so 125 s prints "2m05s"; under 60 s prints
			// e.g. "07s".
			sec = time % 60;
		}

		String time_str = "";

		if ( day > 0 )
		{
			if ( day >= 10 )
			{
				if ( hour < 1 )
				{
					time_str = day + "d";
				}
				else if ( hour < 10 )
				{
					time_str = day + "d0" + hour + "h";
				}
				else
				{
					time_str = day + "d" + hour + "h";
				}
			}
			else if ( day < 10 )
			{
				if ( hour < 1 )
				{
					time_str = day + "d";
				}
				else if ( hour < 10 )
				{
					time_str = day + "d0" + hour + "h";
				}
				else
				{
					time_str = day + "d" + hour + "h";
				}
			}
		}
		else if ( hour > 0 )
		{
			if ( hour >= 10 )
			{
				if ( min < 1 )
				{
					time_str = hour + "h";
				}
				else if ( min < 10 )
				{
					time_str = hour + "h0" + min + "m";
				}
				else
				{
					time_str = hour + "h" + min + "m";
				}
			}
			else if ( hour < 10 )
			{
				if ( min < 1 )
				{
					time_str = hour + "h";
				}
				else if ( min < 10 )
				{
					time_str = hour + "h0" + min + "m";
				}
				else
				{
					time_str = hour + "h" + min + "m";
				}
			}
		}
		else
		{
			if ( min > 0 )
			{
				if ( min >= 10 )
				{
					if ( sec >= 10 )
					{
						time_str = min + "m" + sec + "s";
					}
					else if ( sec < 10 )
					{
						time_str = min + "m0" + sec + "s";
					}
				}
				else if ( min < 10 )
				{
					if ( sec >= 10 )
					{
						time_str = min + "m" + sec + "s";
					}
					else if ( sec < 10 )
					{
						time_str = min + "m0" + sec + "s";
					}
				}
			}
			else
			{
				if ( sec < 10 )
					time_str = "0" + sec + "s";
				else
					time_str = sec + "s";
			}
		}
		return time_str;
	}

	// build tables
	public static void buildTables()
	{
		cosTable = new short[91];
		tanTable = new int[91];
		for ( int i = 0; i <= 90; i++ )
		{
			cosTable[i] = sinTable[90 - i];
			// Integer division on values scaled by 1024 keeps the tangent scaled by 1024.
			tanTable[i] = cosTable[i] != 0 ? ( sinTable[i] << 10 ) / cosTable[i] : Integer.MAX_VALUE;
		}
	}

	// reset translation and clip to the whole screen
	public static void apply( GameGraphics g )
	{
		// Cancels the current translation so drawing coordinates are screen coordinates again.
		g.translate( -g.getTranslateX(), -g.getTranslateY() );
		g.setClip( 0, 0, Screen.width, Screen.height );
	}

	// in rect
	public static boolean inRect( int x, int y, int x0, int y0, int w, int h )
	{
		// lower bound inclusive, upper bound exclusive
		if ( ( x >= x0 ) && ( x < x0 + w ) && ( y >= y0 ) && ( y < y0 + h ) )
			return true;
		return false;
	}

	// split
	public static String[] split( String original, String separator, int position )
	{
		String[] array;
		// Each level peels off the text before the first separator; the deepest level sizes the
		// array once the count is known and pieces are stored while unwinding, so "a,b" from
		// position 0 gives ["a", "b"] and "a," gives ["a", ""].
		int index = original.indexOf( separator );
		if ( index >= 0 )
		{
			String nextString = original.substring( index + separator.length() );
			array = split( nextString, separator, position + 1 );
		}
		else
		{
			array = new String[position + 1];
			index = original.length();
		}
		array[position] = original.substring( 0, index );
		return array;
	}

	// cos
	public static final int cos( int a )
	{
		a = normalizeAngle( a );
		int c;
		if ( a >= 0 && a < 90 )
		{
			c = cosTable[a];
		}
		else if ( a >= 90 && a < 180 )
		{
			c = -cosTable[180 - a];
		}
		else if ( a >= 180 && a < 270 )
		{
			c = -cosTable[a - 180];
		}
		else
		{
			c = cosTable[360 - a];
		}
		return c;
	}

	// random between
	public static int randomBetween( int min, int max )
	{
		// min is inclusive and max exclusive; Random.nextInt throws when max <= min.
		return rand.nextInt( max - min ) + min;
	}

	// gmt7 calendar
	public static Calendar gmt7Calendar()
	{
		TimeZone timeZone = TimeZone.getTimeZone( "GMT+7" );
		return Calendar.getInstance( timeZone );
	}

	// split copy
	public static String[] splitCopy( String original, String separator, int position )
	{
		String[] array;
		int index = original.indexOf( separator );
		if ( index >= 0 )
		{
			String nextString = original.substring( index + separator.length() );
			array = splitCopy( nextString, separator, position + 1 );
		}
		else
		{
			array = new String[position + 1];
			index = original.length();
		}
		array[position] = original.substring( 0, index );
		return array;
	}

	// absolute value
	public static int absValue( int i )
	{
		if ( i <= 0 )
		{
			i = -i;
		}
		return i;
	}

	// normalize angle
	public static final int normalizeAngle( int a )
	{
		// Applies one correction only, so just inputs from -360 to 719 end up in 0..359, e.g. 370
		// becomes 10 and -30 becomes 330.
		if ( a >= 360 )
			a -= 360;
		if ( a < 0 )
			a += 360;
		return a;
	}

	// clear
	public static void clears()
	{
		// Any later sin, cos, angle or random call throws NullPointerException until the tables
		// and generator are rebuilt.
		rand = null;
		sinTable = null;
		cosTable = null;
		tanTable = null;
	}

}
