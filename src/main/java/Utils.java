/*
 * Static helpers for a game: whole-degree fixed-point trigonometry, integer square root and
 * distance, random numbers, countdown text, string splitting, rectangle hit tests, resource
 * streams and resetting a Renderer. The static initializer fills the sine table, scaled so that
 * 1024 stands for one, and creates the random source. The cosine and tangent tables are derived
 * from it only when initTables runs, so cos and angle need initTables called first. clears drops
 * the random source and all tables, after which those methods fail until cinitclone and initTables
 * run again.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class Utils {

    /**
     * Shared by random and randomRange; created in cinitclone.
     */
    private static Random random;
    /**
     * Sine of each whole degree 0..90 times 1024, filled by cinitclone.
     */
    private static short sinTable[];
    /**
     * Cosine per degree 0..90, built by initTables from sinTable.
     */
    private static short cosTable[];
    /**
     * Tangent per degree 0..90 times 1024, built by initTables and searched by angle.
     */
    private static int tanTable[];

    static {
        Static.regClass(17);
        // Runs before any static method is used, so sinTable and random are ready; the cosine and
        // tangent tables are not built here.
        cinitclone();
    }

    /**
     * Rebuilds sinTable and the random source, for example after clears; cos and angle also need
     * initTables afterwards.
     */
    public static void cinitclone() {
        Utils.sinTable = new short[]{
            0,
            18,
            36,
            54,
            71,
            89,
            107,
            125,
            143,
            160,
            178,
            195,
            213,
            230,
            248,
            265,
            282,
            299,
            316,
            333,
            350,
            367,
            384,
            400,
            416,
            433,
            449,
            465,
            481,
            496,
            512,
            527,
            543,
            558,
            573,
            587,
            602,
            616,
            630,
            644,
            658,
            672,
            685,
            698,
            711,
            724,
            737,
            749,
            761,
            773,
            784,
            796,
            807,
            818,
            828,
            839,
            849,
            859,
            868,
            878,
            887,
            896,
            904,
            912,
            920,
            928,
            935,
            943,
            949,
            956,
            962,
            968,
            974,
            979,
            984,
            989,
            994,
            998,
            1002,
            1005,
            1008,
            1011,
            1014,
            1016,
            1018,
            1020,
            1022,
            1023,
            1023,
            1024,
            1024
        };
        random = new Random();
    }

    /**
     * Newton iteration that stops once an estimate no longer goes down and returns the floor
     * root, e.g. 100 goes 50, 26, 14, 10, 10. Zero or negative input gives 0.
     */
    public static int sqrt(int i) {
        int i3 = 0;
        if (i > 0) {
            // Starting from (i+1)/2, which is never below the root for positive i, the estimates
            // fall until they reach the floor root and then hold or rise, so the first
            // non-decrease ends the loop; for 3 the estimates go 2, 1, 2 and 1 is returned.
            int j = (i + 1) / 2;
            int i2;
            for (int k = j; ; k = i2) {
                i2 = (k + i / k) / 2;
                if (i2 >= k) {
                    i2 = k;
                    break;
                }
            }

            int k2 = i2;
            i3 = k2;
        }
        return i3;
    }

    /**
     * Returns 0 to i-1; an i of zero or less makes Random.nextInt throw IllegalArgumentException.
     */
    public static int random(int i) {
        return Utils.random.nextInt(i);
    }
    
    /**
     * Sine times 1024, found by folding the angle onto the first-quadrant table: 100 reads
     * sinTable[80], 200 gives -sinTable[20], 300 gives -sinTable[60]. Because normalizeDegrees
     * corrects only one turn, input outside -360..720 indexes past the table.
     */
    public static final int sin(int i) {
        i = normalizeDegrees(i);
        int angle = 0;
        if (i >= 0 && i < 90) {
            angle = Utils.sinTable[i];
        } else if (i >= 90 && i < 180) {
            angle = Utils.sinTable[180 - i];
        } else if (i >= 180 && i < 270) {
            angle = -Utils.sinTable[i - 180];
        } else {
            angle = -Utils.sinTable[360 - i];
        }
        return angle;
    }

    /**
     * Direction in degrees of the vector with x curId and y dirId, found as the first table degree
     * whose tangent reaches |y/x| and then moved into the right quadrant. Example: curId -1, dirId
     * 1 gives ratio 1024, tanTable[45] is the first entry at or above it, and the second-quadrant
     * rule turns 45 into 135. Needs initTables.
     */
    public static final int angle(int curId, int dirId) {
        int angle = 0;
        if (curId != 0) {
            // Scaling y by 1024 before the integer division matches the fixed-point scale of
            // tanTable.
            int ratio = Math.abs((dirId << 10) / curId);
            int i=0;
            for ( i = 0 ; i <= 90 ; ++i )
                  if ( Utils.tanTable[i] >= ratio ) break;

            // no table entry reached the ratio
            if (i > 90) {
                i = 0;
            }
            // Negative x mirrors the angle about 90 when y is not negative and adds 180 when it
            // is; positive x with negative y becomes 360 minus i below, which can give 360 when
            // the ratio truncates to 0.
            if (dirId >= 0 && curId < 0) {
                i = 180 - i;
            }
            if (dirId < 0 && curId < 0) {
                i = 180 + i;
            }
            if (dirId >= 0 || curId < 0) {
                angle = i;
            } else {
                angle = 360 - i;
            }
        } else if (dirId > 0) {
            // On the y axis, positive y is 90 while zero or negative y is 270, so angle(0, 0)
            // returns 270.
            angle = 90;
        } else {
            angle = 270;
        }
        return angle;
    }

    /**
     * Euclidean distance truncated toward zero, e.g. (0,0) to (3,4) is 5; the squares are computed
     * in int, so differences whose squares sum past Integer.MAX_VALUE overflow before the root is
     * taken.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static DataInputStream openStream(final String url) {
        // Looks the resource up through the String class, so a name without a leading slash
        // resolves relative to the java.lang package; a missing resource gives null rather than an
        // exception.
        InputStream is = "".getClass().getResourceAsStream(url);
        final DataInputStream dis = (is == null) ? null : new DataInputStream(is);
        return dis;
    }

    /**
     * Formats the time left until endTime plus format milliseconds as its two largest units,
     * zero-padding the second: 90061 s gives 1d01h, 3725 s gives 1h02m, 125 s gives 2m05s, 7 s
     * gives 07s. Smaller units are dropped, not rounded.
     */
    public static String formatTime(final long endTime, final int format) {
        final long nowTime = System.currentTimeMillis();
        final long oneMinute = 60;
        final long oneHour = 3600;
        final long oneDay = 86400;
        String timeFormat = "";
        // Truncating to whole seconds means less than one second left counts as expired and
        // returns the empty string.
        long totalTime = (endTime + format - nowTime) / 1000L;
        long timeLeft = totalTime / oneMinute;
        long hour = 0L;
        long min = 0L;
        long sec = totalTime;
        String result = "";
        if (totalTime <= 0L) {
            return result;
        }
        if (totalTime >= oneDay) {
            timeFormat = "1";
            // In the day band hour holds days and min holds hours, so the day strings reuse those
            // two names.
            min = totalTime % oneDay / oneHour;
            hour = totalTime / oneDay;
        } else if (totalTime >= oneHour) {
            timeFormat = "2";
            hour = totalTime / oneHour;
            min = totalTime % oneHour / oneMinute;
        } else if (totalTime >= oneMinute) {
            timeFormat = "3";
            sec = totalTime % oneMinute;
            min = timeLeft;
        }
        // Inside each case both arms on hour or min build the same text; an empty timeFormat,
        // meaning under a minute, falls to default.
        switch (timeFormat) {
            case "1": {
                if (hour >= 10L) {
                    if (min < 1L) {
                        result = hour + "d";
                        break;
                    }
                    if (min < 10L) {
                        result = hour + "d0" + min + "h";
                        break;
                    }
                    result = hour + "d" + min + "h";
                    break;
                } else if (hour < 10L) {
                    if (min < 1L) {
                        result = hour + "d";
                        break;
                    }
                    if (min < 10L) {
                        result = hour + "d0" + min + "h";
                        break;
                    }
                    result = hour + "d" + min + "h";
                    break;
                }
                break;
            }
            case "2": {
                if (hour >= 10L) {
                    if (min < 1L) {
                        result = hour + "h";
                        break;
                    }
                    if (min < 10L) {
                        result = hour + "h0" + min + "m";
                        break;
                    }
                    result = hour + "h" + min + "m";
                    break;
                } else if (hour < 10L) {
                    if (min < 1L) {
                        result = hour + "h";
                        break;
                    }
                    if (min < 10L) {
                        result = hour + "h0" + min + "m";
                        break;
                    }
                    result = hour + "h" + min + "m";
                    break;
                }
                break;
            }
            case "3": {
                if (min >= 10L) {
                    if (sec >= 10L) {
                        result = min + "m" + sec + "s";
                        break;
                    }
                    if (sec < 10L) {
                        result = min + "m0" + sec + "s";
                        break;
                    }
                    break;
                } else if (min < 10L) {
                    if (sec >= 10L) {
                        result = min + "m" + sec + "s";
                        break;
                    }
                    if (sec < 10L) {
                        result = min + "m0" + sec + "s";
                        break;
                    }
                    break;
                } else {
                    break;
                }
            }
            default:
                // Reached only for 1..59 seconds, since zero or less returned early.
                if (sec < 10L) {
                    result = "0" + sec + "s";
                } else {
                    result = sec + "s";
                }
                break;
        }
        return result;
    }

    /**
     * Builds cosine as sine read backwards and tangent as sine times 1024 over cosine, e.g.
     * tanTable[45] = 724*1024/724 = 1024. Must run after sinTable is filled and before cos or
     * angle is used.
     */
    public static void initTables() {
        Utils.cosTable = new short[91];
        Utils.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            Utils.cosTable[i] = Utils.sinTable[90 - i];

            if (Utils.cosTable[i] == 0) {
                // Only degree 90 has cosine 0; Integer.MAX_VALUE there stands for an infinite
                // tangent and avoids dividing by zero.
                Utils.tanTable[i] = Integer.MAX_VALUE;
            } else {
                Utils.tanTable[i] = (Utils.sinTable[i] << 10) / Utils.cosTable[i];
            }
        }
    }

    // Undoes any translation and restores the full-screen clip.
    public static void shift(final Renderer shift) {
        shift.translate(-shift.getTranslateX(), -shift.getTranslateY());
        shift.setClip(0, 0, GameScreen.width, GameScreen.height);
    }

    public static boolean inRect(final int x, final int y, final int rx, final int ry, final int rw, final int rh) {
        // Half-open test: left and top edges are inside, right and bottom are not, so with rx 0
        // and rw 10, x 10 is outside.
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }

    /**
     * Recursively cuts at each separator, every level storing the text before the first one in
     * slot index while the deepest level allocates an array sized to the piece count. Called with
     * index 0, split("a,,b", ",", 0) gives a, empty, b, and a trailing separator adds a final
     * empty piece. An empty separator matches at 0 on every level and ends in StackOverflowError.
     */
    public static String[] split(final String original, final String separator, final int index) {
        String[] array;
        final int loc = original.indexOf(separator);
        int l;
        if (loc >= 0) {
            final String substring = original.substring(loc + separator.length());
            final String separator2 = separator;
            final int n = index + 1;
            array = split(substring, separator2, n);
            l = loc;
        } else {
            array = new String[index + 1];
            l = original.length();
        }
        array[index] = original.substring(0, l);
        return array;
    }

    /**
     * Cosine times 1024 by quadrant symmetry, e.g. 100 gives -cosTable[80] and 300 gives
     * cosTable[60]; it accepts the same -360..720 range as sin and needs initTables.
     */
    public static final int cos(int angle) {
        angle = normalizeDegrees(angle);
        int angle1 = 0;
        if (angle >= 0 && angle < 90) {
            angle1 = Utils.cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            angle1 = -Utils.cosTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            angle1 = -Utils.cosTable[angle - 180];
        } else {
            angle1 = Utils.cosTable[360 - angle];
        }
        return angle1;
    }

    public static int randomRange(int min, final int max) {
        // Returns min up to max-1, e.g. (5, 8) gives 5, 6 or 7; a max not above min makes nextInt
        // throw.
        min += Utils.random.nextInt(max - min);
        return min;
    }

    public static Calendar gmt7Calendar() {
        // The custom GMT+7 zone is a fixed offset with no daylight saving changes.
        TimeZone tz = TimeZone.getTimeZone("GMT+7");
        return Calendar.getInstance(tz);
    }
    
    public static String[] splitTokens(String original, final String separator, final int index) {
        String[] array;
        final int loc = original.indexOf(separator);
        int l;
        if (loc >= 0) {
            final String substring = original.substring(loc + separator.length());
            final String separator2 = separator;
            final int n = index + 1;
            array = splitTokens(substring, separator2, n);
            l = loc;
        } else {
            array = new String[index + 1];
            l = original.length();
        }
        array[index] = original.substring(0, l);
        return array;
    }

    public static int abs(int num) {
        if (num > 0) {
            return num;
        }
        // Integer.MIN_VALUE negates to itself, so that input comes back negative.
        return -num;
    }

    /**
     * Applies at most one correction each way, so only -360..719 lands in 0..359; 720 becomes 360
     * and 725 becomes 365.
     */
    public static final int normalizeDegrees(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    public static void clears() {
        // After this, random, sin, cos and angle throw NullPointerException until cinitclone and
        // initTables run again.
        Utils.random = null;
        Utils.sinTable = null;
        Utils.cosTable = null;
        Utils.tanTable = null;
    }
}
