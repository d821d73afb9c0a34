/*
 * Integer math and text helpers built on degree-indexed lookup tables scaled by 1024. Loading the
 * class fills the sine table and the random generator, but cos and atan2 also need initTables to
 * have run, since it derives the cosine and tangent tables from the sine table. clears releases
 * every table and the generator, so cinitclone and initTables must run again before further use.
 */
package h;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class Util {
    /**
     * Shared by randomBelow and randomRange; it is null after clears.
     */
    private static Random rnd;
    // Sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    /**
     * Built by initTables as the sine table read backwards, so cosTable[i] equals sinTable[90 -
     * i].
     */
    private static short[] cosTable;
    /**
     * Holds sin/cos scaled by 1024 per degree, with Integer.MAX_VALUE at 90 where the cosine entry
     * is zero; atan2 searches it.
     */
    private static int[] tanTable;

    public static void cinitclone() {
        sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
        rnd = new Random();
    }

    public static int abs(int a) {

        return a <= 0 ? -a : a;
    }

    /**
     * Returns 0 for zero or negative n. For n = 10 the guesses run 5, then 3, then 3 again, so it
     * returns 3, the floor of the root.
     */
    public static int isqrt(int n) {

        if (n > 0) {
            int guess = (n + 1) / 2;
            while (true) {
                // Newton step, stops once the guess no longer goes down
                final int next = (guess + n / guess) / 2;
                if (next >= guess) {
                    return guess;
                }
                guess = next;
            }
        }
        return 0;
    }

    /**
     * max must be positive, because Random.nextInt throws IllegalArgumentException otherwise; the
     * result lies in 0..max-1.
     */
    public static int randomBelow(int max) {

        return rnd.nextInt(max);
    }

    /**
     * min is included and max is not, and max must exceed min.
     */
    public static int randomRange(int min, int max) {

        return min + rnd.nextInt(max - min);
    }

    /**
     * Folds each quadrant onto the 0..90 table; for example sin(210) is -sinTable[30].
     */
    public static final int sin(int a) {

        a = normalizeDegrees(a);
        if (a >= 0 && a < 90) {
            return sinTable[a];
        }
        if (a >= 90 && a < 180) {
            return sinTable[180 - a];
        }
        if (a >= 180 && a < 270) {
            return -sinTable[a - 180];
        }
        return -sinTable[360 - a];
    }

    /**
     * Mirrors sin with the signs of cosine; for example cos(120) is -cosTable[60].
     */
    public static final int cos(int a) {

        a = normalizeDegrees(a);
        if (a >= 0 && a < 90) {
            return cosTable[a];
        }
        if (a >= 90 && a < 180) {
            return -cosTable[180 - a];
        }
        if (a >= 180 && a < 270) {
            return -cosTable[a - 180];
        }
        return cosTable[360 - a];
    }

    public static int dist(int x1, int y1, int x2, int y2) {

        // Squares are taken in int, and the root is truncated toward zero; (0,0) to (3,4) gives 5.
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static DataInputStream openResource(String resName) {
        // Yields null when the resource is not found, so callers must check the result.
        final InputStream resourceAsStream = "".getClass().getResourceAsStream(resName);
        DataInputStream stream = null;
        if (resourceAsStream != null) {
            stream = new DataInputStream(resourceAsStream);
        }

        return stream;
    }

    /**
     * Counts down to resetTime + durationMillis and returns an empty string once that moment has
     * passed. Only the two largest units are shown: 3725 s gives "1h02m", 90061 s gives "1d01h"
     * and 125 s gives "2m05s".
     */
    public static String formatTime(long resetTime, int durationMillis) {
        final long remainingSeconds = (resetTime + durationMillis - System.currentTimeMillis()) / 1000L;

        if (remainingSeconds <= 0L) {
            return "";
        }

        long minutes = remainingSeconds / 60L;
        long hours = 0L;
        long days = 0L;
        long seconds = remainingSeconds;

        if (remainingSeconds >= 86400L) {
            days = remainingSeconds / 86400L;
            hours = remainingSeconds % 86400L / 3600L;
        } else if (remainingSeconds >= 3600L) {
            hours = remainingSeconds / 3600L;
            minutes = remainingSeconds % 3600L / 60L;
        } else if (remainingSeconds >= 60L) {
            seconds = remainingSeconds % 60L;
        }

        String timeString = "";

        if (days > 0L) {
            if (hours < 1L) {
                timeString = days + "d";
            } else if (hours < 10L) {
                timeString = days + "d0" + hours + "h";
            } else {
                timeString = days + "d" + hours + "h";
            }
        } else if (hours > 0L) {
            if (minutes < 1L) {
                timeString = hours + "h";
            } else if (minutes < 10L) {
                timeString = hours + "h0" + minutes + "m";
            } else {
                timeString = hours + "h" + minutes + "m";
            }
        } else if (minutes > 0L) {
            if (seconds < 10L) {
                timeString = minutes + "m0" + seconds + "s";
            } else {
                timeString = minutes + "m" + seconds + "s";
            }
        } else if (seconds < 10L) {
            timeString = "0" + seconds + "s";
        } else {
            timeString = seconds + "s";
        }

        return timeString;
    }

    /**
     * Requires sinTable to be filled first, which the static block does.
     */
    public static void initTables() {
        cosTable = new short[91];
        tanTable = new int[91];

        for (int i = 0; i <= 90; ++i) {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
    }

    /**
     * Takes x first and y second; x == 0 gives 90 for positive y, and 270 otherwise, including y
     * == 0.
     */
    public static final int atan2(final int x, final int y) {

        if (x == 0) {
            return (y > 0) ? 90 : 270;
        }

        // Find index in tangent table which holds approx. y/x = k
        final int k = Math.abs((y << 10) / x);
        int i;
        // The search always stops by index 90, because tanTable[90] holds Integer.MAX_VALUE.
        for (i = 0; i <= 90; ++i) {
            if (tanTable[i] >= k) {
                break;
            }
        }

        // Maps the first-quadrant angle to the true quadrant: x = -10, y = 10 gives k = 1024, i =
        // 45, result 135, while x = 10, y = -10 gives 315.
        if (y >= 0 && x < 0) {
            i = 180 - i;
        }
        if (y < 0 && x < 0) {
            i += 180;
        }
        if (y < 0 && x >= 0) {
            i = 360 - i;
        }

        return i;
    }

    public static void transform(final Point point) {

        point.setPosition(-point.getX(), -point.getY());
        point.setBounds(0, 0, Config.WIDTH, Config.HEIGHT);
    }

    /**
     * Left and top edges count as inside and right and bottom edges do not; with rx = 0 and rw =
     * 10, qx = 9 is inside and 10 is not.
     */
    public static boolean inRect(final int qx, final int qy, final int rx, final int ry, final int rw, final int rh) {

        return qx >= rx && qx < rx + rw && qy >= ry && qy < ry + rh;
    }
    
    public static Calendar calendarGmt7() {
        // A fixed offset of seven hours with no daylight saving.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }

    /**
     * Recurses once per separator and allocates the array at the deepest level, then fills slots
     * while unwinding. splitBy must be non-empty, since indexOf of an empty string is 0 and the
     * string would never shrink.
     */
    public static String[] splitAgain(final String str, final String splitBy, final int count) {

        final int i = str.indexOf(splitBy);
        String[] a;
        final int length;
        if (i >= 0) {
            a = splitAgain(str.substring(i + splitBy.length()), splitBy, count + 1);
            length = i;
        } else {
            a = new String[count + 1];
            length = str.length();
        }
        a[count] = str.substring(0, length);

        return a;
    }

    /**
     * Splitting "a,b,,c" by "," from count 0 gives {"a","b","","c"}. A starting count above 0
     * leaves the lower slots null.
     */
    public static String[] split(final String str, final String splitBy, final int count) {

        final int i = str.indexOf(splitBy);
        String[] a;
        final int length;
        if (i >= 0) {
            a = split(str.substring(i + splitBy.length()), splitBy, count + 1);
            length = i;
        } else {
            a = new String[count + 1];
            length = str.length();
        }
        a[count] = str.substring(0, length);

        return a;
    }

    /**
     * Only a single 360 is added or removed, so input is expected to be in -360..719 for sin and
     * cos to stay within their tables.
     */
    public static final int normalizeDegrees(final int degrees) {

        int result = degrees >= 360 ? (degrees - 360) : degrees;
        result = (result < 0) ? (result + 360) : result;

        return result;
    }

    public static void clears() {

        // After this, the random, sin, cos and atan2 methods throw NullPointerException.
        rnd = null;
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }

    static {
       Static.regClass(17);
       // Runs when the class loads, so sinTable and rnd are ready before any static call.
       cinitclone();
    }
}
