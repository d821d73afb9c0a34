/*
 * Static helpers for whole-degree trigonometry, random numbers, string splitting, countdown text,
 * rectangle hit tests and resource loading. Trigonometry uses values scaled by 1024. The class
 * initializer builds the sine quarter-table and the Random instance. initTables derives cosine and
 * tangent tables from the sine table. sin, cos and atan2 fold any angle into 0..90 degrees to look
 * up those tables, so cos and atan2 need initTables to have run first. clears nulls all four
 * static fields, and table or random calls then fail until cinitclone and initTables run again.
 */
package app.io4;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class Utils
{
	/**
	 * Shared by randomInt and randomRange; it is created in cinitclone.
	 */
	private static Random random;
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Cosine of 0..90 degrees, scaled by 1024. initTables fills it by reading sinTable backwards.
     */
    private static short[] cosTable;
    /**
     * Tangent of 0..90 degrees, scaled by 1024. Index 90 holds Integer.MAX_VALUE, so atan2's
     * search always finds an entry.
     */
    private static int[] tanTable;
	
	static {
		Static.regClass(17);
        // Only sinTable and random are built here, so cosTable and tanTable stay null until
        // initTables is called.
        cinitclone();
    }
	
	public static void cinitclone() {
        Utils.sinTable = new short[] {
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
        };
        Utils.random = new Random();
    }
	
	/**
	 * n <= 0 yields 0. Stops once the next estimate no longer goes down, giving the floor
	 * root.
	 */
	public static int isqrt(int n) {
        int i = 0;
        if (n > 0) {
            // Newton's method starting from (n + 1) / 2. For n = 10: x = 5, y = 3, then x = 3, y =
            // 3, so the result is 3. For n = 1 the first y equals x and the result is 1.
            int x = (n + 1) / 2;
            while (true) {
                final int y = (x + n / x) / 2;
                if (y >= x) {
                    i = x;
                    break;
                }
                x = y;
            }
        }
        return i;
    }
	
    public static int randomInt(final int max) {
        // Returns 0..max-1. Random.nextInt throws IllegalArgumentException when max is not
        // positive.
        return Utils.random.nextInt(max);
    }
	
	public static final int sin(final int n) {
        final int norm = normalizeAngle(n);
        int val;
        // Each branch mirrors the angle into 0..90. For example, 150 reads sinTable[30], and 210
        // reads the negated sinTable[30]. At 90 the second branch reads index 90, and at 270 the
        // last branch does.
        if (norm >= 0 && norm < 90) {
            val = Utils.sinTable[norm];
        }
        else if (norm >= 90 && norm < 180) {
            val = Utils.sinTable[180 - norm];
        }
        else if (norm >= 180 && norm < 270) {
            val = -Utils.sinTable[norm - 180];
        }
        else {
            val = -Utils.sinTable[360 - norm];
        }
        return val;
    }
    
    public static final int atan2(final int x, final int y) {
        int n = 0;
        if (x == 0) {
            n = ((y > 0) ? 90 : 270);
        }
        else {
            // Tangent of the angle, scaled by 1024, is taken with signs dropped. The loop picks
            // the smallest degree whose tanTable entry reaches it. For x = 10, y = 10, v = 1024,
            // which is first reached at 45 because cos and sin are equal there.
            final int v = Math.abs((y << 10) / x);
            for (int i = 0; i <= 90; ++i) {
                if (Utils.tanTable[i] >= v) {
                    n = i;
                    break;
                }
            }
            // Moves the first-quadrant result into the quadrant of the signs. For |x| = |y| = 10,
            // the result becomes 135 for (-10, 10), 225 for (-10, -10) and 315 for (10, -10). x =
            // 0 with y = 0 gives 270.
            if (y >= 0 && x < 0) {
                n = 180 - n;
            }
            if (y < 0 && x < 0) {
                n += 180;
            }
            if (y < 0 && x >= 0) {
                n = 360 - n;
            }
        }
        return n;
    }
    
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // The cast truncates, so a true distance of 4.99 returns 4.
        return (int)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }
    
    public static DataInputStream openResource(final String str) {
        DataInputStream dataInputStream = null;
        // Class.getResourceAsStream on String's class resolves a name without a leading "/"
        // relative to java.lang. A missing resource leaves the result null.
        final InputStream resourceAsStream = "".getClass().getResourceAsStream(str);
        if (resourceAsStream != null) {
            dataInputStream = new DataInputStream(resourceAsStream);
        }
        return dataInputStream;
    }
    
    // remaining time until time + timeOut, as a short text
    public static String formatTime(final long time, final int timeOut) {
        String string = "";
        // time and timeOut are in milliseconds; sec is the whole seconds left.
        long sec = (timeOut + time - System.currentTimeMillis()) / 1000L;
        if (sec <= 0L) {
            return "";
        }
        long day = 0L;
        long hour = 0L;
        long min = sec / 60L;
        // Splits the remainder into at most two units, largest first. For sec = 90061: day 1, hour
        // 1, giving "1d01h". For sec = 3725: hour 1, min 2, giving "1h02m". For sec = 125: min 2,
        // sec 5, giving "2m05s".
        if (sec >= 86400L) {
            day = sec / 86400L;
            hour = sec % 86400L / 3600L;
        }
        else if (sec >= 3600L) {
            hour = sec / 3600L;
            min = sec % 3600L / 60L;
        }
        else if (sec >= 60L) {
            sec %= 60L;
        }
        // The second unit is zero-padded to two digits and dropped when zero, so 2 days exactly
        // gives "2d". Minutes are not shown once days are present.
        if (day > 0L) {
            if (day >= 10L) {
                if (hour < 1L) {
                    string = new StringBuffer().append(day).append("d").toString();
                }
                else if (hour < 10L) {
                    string = new StringBuffer().append(day).append("d0").append(hour).append("h").toString();
                }
                else {
                    string = new StringBuffer().append(day).append("d").append(hour).append("h").toString();
                }
            }
            else if (day < 10L) {
                if (hour < 1L) {
                    string = new StringBuffer().append(day).append("d").toString();
                }
                else if (hour < 10L) {
                    string = new StringBuffer().append(day).append("d0").append(hour).append("h").toString();
                }
                else {
                    string = new StringBuffer().append(day).append("d").append(hour).append("h").toString();
                }
            }
        }
        else if (hour > 0L) {
            if (hour >= 10L) {
                if (min < 1L) {
                    string = new StringBuffer().append(hour).append("h").toString();
                }
                else if (min < 10L) {
                    string = new StringBuffer().append(hour).append("h0").append(min).append("m").toString();
                }
                else {
                    string = new StringBuffer().append(hour).append("h").append(min).append("m").toString();
                }
            }
            else if (hour < 10L) {
                if (min < 1L) {
                    string = new StringBuffer().append(hour).append("h").toString();
                }
                else if (min < 10L) {
                    string = new StringBuffer().append(hour).append("h0").append(min).append("m").toString();
                }
                else {
                    string = new StringBuffer().append(hour).append("h").append(min).append("m").toString();
                }
            }
        }
        else if (min > 0L) {
            if (min >= 10L) {
                if (sec >= 10L) {
                    string = new StringBuffer().append(min).append("m").append(sec).append("s").toString();
                }
                else if (sec < 10L) {
                    string = new StringBuffer().append(min).append("m0").append(sec).append("s").toString();
                }
            }
            else if (min < 10L) {
                if (sec >= 10L) {
                    string = new StringBuffer().append(min).append("m").append(sec).append("s").toString();
                }
                else if (sec < 10L) {
                    string = new StringBuffer().append(min).append("m0").append(sec).append("s").toString();
                }
            }
        }
        else if (sec < 10L) {
            string = new StringBuffer("0").append(sec).append("s").toString();
        }
        else {
            string = new StringBuffer().append(sec).append("s").toString();
        }
        return string;
    }
    
    public static void initTables() {
        Utils.cosTable = new short[91];
        Utils.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            // Reads sinTable backwards, so cos[0] = sin[90] and cos[90] = sin[0].
            Utils.cosTable[i] = Utils.sinTable[90 - i];
            // Only index 90 can hit this branch, because sin[0] is 0 and every later sine entry is
            // positive.
            if (Utils.cosTable[i] == 0) {
                Utils.tanTable[i] = Integer.MAX_VALUE;
            }
            else {
                Utils.tanTable[i] = (Utils.sinTable[i] << 10) / Utils.cosTable[i];
            }
        }
    }
    
    // drops any translation and clips to the whole screen
    public static void transform(final GraphicsWrapper g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, ScreenInfo.width, ScreenInfo.height);
    }
	
	public static boolean inRect(final int px, final int py, final int x, final int y, final int w, final int h) {
        // Half-open range: with x = 0 and w = 10, px = 9 is inside and px = 10 is outside.
        return px >= x && px < x + w && py >= y && py < y + h;
    }
    
    /**
     * Recurses once per delimiter found, with idx counting the pieces so far. The deepest call
     * sizes the array, and each level fills its own slot on the way back. split("a,b", ",", 0)
     * returns {"a", "b"}, and "a," returns {"a", ""}. A starting idx above 0 leaves the leading
     * slots null.
     */
    public static String[] split(final String src, final String delim, final int idx) {
        int j = src.indexOf(delim);
        String[] sub;
        if (j >= 0) {
            sub = split(src.substring(j + delim.length()), delim, idx + 1);
        }
        else {
            sub = new String[idx + 1];
            j = src.length();
        }
        sub[idx] = src.substring(0, j);
        return sub;
    }
	
	public static final int cos(final int n) {
        final int norm = normalizeAngle(n);
        int val;
        // Uses the same quadrant folding as sin, with the sign pattern of cosine: positive in the
        // first and fourth quadrants. For example, 120 gives -cosTable[60].
        if (norm >= 0 && norm < 90) {
            val = Utils.cosTable[norm];
        }
        else if (norm >= 90 && norm < 180) {
            val = -Utils.cosTable[180 - norm];
        }
        else if (norm >= 180 && norm < 270) {
            val = -Utils.cosTable[norm - 180];
        }
        else {
            val = Utils.cosTable[360 - norm];
        }
        return val;
    }
	
    public static int randomRange(final int min, final int max) {
        // min is inclusive and max is exclusive; max must be greater than min or nextInt throws.
        return Utils.random.nextInt(max - min) + min;
    }
	
	public static Calendar gmt7Calendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }

    /**
     * Follows the same steps as split.
     */
    public static String[] splitParts(final String src, final String delim, final int idx) {
        int j = src.indexOf(delim);
        String[] sub;
        if (j >= 0) {
            sub = splitParts(src.substring(j + delim.length()), delim, idx + 1);
        }
        else {
            sub = new String[idx + 1];
            j = src.length();
        }
        sub[idx] = src.substring(0, j);
        return sub;
    }
	
	public static int abs(int a) {
        if (a <= 0) {
            // Integer.MIN_VALUE has no positive int counterpart, so it comes back unchanged and
            // negative.
            a = -a;
        }
        return a;
    }
	
	public static final int normalizeAngle(int n) {
        // Wraps only once each way, so results fall in 0..359 only for inputs from -360 to 719.
        if (n >= 360) {
            n -= 360;
        }
        if (n < 0) {
            n += 360;
        }
        return n;
    }
    
    public static void clears() {
        // After this, any of sin, cos, atan2, initTables, randomInt and randomRange throws
        // NullPointerException until the tables and random are rebuilt.
        Utils.random = null;
        Utils.sinTable = null;
        Utils.cosTable = null;
        Utils.tanTable = null;
    }
}
