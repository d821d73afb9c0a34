/*
 * Integer math helpers for the game: fixed-point trigonometry in whole degrees from 91-entry
 * lookup tables scaled by 1024, string splitting, distance, random numbers, countdown text and a
 * few graphics and resource helpers. The static initializer fills sinTable and the random source,
 * but cosTable and tanTable exist only after initTables() runs, so initTables() must be called
 * before cos, sin or atan2Deg. clears() nulls every table and the random source, after which those
 * methods throw NullPointerException until cinitclone() and initTables() run again.
 */
package app;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class GameMath {
    private static Random rnd;

    public static int abs(int value) {
        return (value < 0) ? -value : value;
    }

    /**
     * Recursive split where partSize is the index this call fills; the deepest call allocates the
     * array once the part count is known, and each call stores its own leading piece on the way
     * back, so split("a,b,c", ",", 0) gives {"a","b","c"} and a trailing delimiter yields a final
     * empty part.
     */
    public static String[] split(String msg, String delimiter, int partSize) {
        int endIndex = msg.indexOf(delimiter);
        String[] returnMsg;
        if (endIndex >= 0) {
            returnMsg = split(msg.substring(endIndex + delimiter.length()), delimiter,
                    partSize + 1);
        } else {
            returnMsg = new String[partSize + 1];
            endIndex = msg.length();
        }
        returnMsg[partSize] = msg.substring(0, endIndex);
        return returnMsg;
    }

    // tan(deg) * 1024 for 0..90 degrees, built by initTables()
    private static int[] tanTable;
    // sin(deg) * 1024 for 0..90 degrees
    private static short[] sinTable;
    /**
     * cos(deg) * 1024 for 0..90 degrees, mirrored from sinTable by initTables().
     */
    private static short[] cosTable;

    /**
     * Fixed offset of seven hours ahead of GMT, so there is no daylight-saving shift.
     */
    public static Calendar getGmt7Calendar() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
        return cal;
    }

    // Integer square root by Newton iteration
    public static int isqrt(int i) {
        if (i > 0) {
            // For positive i this first guess is never below the true root, so the Newton steps
            // only move downward.
            int a1 = (i + 1) / 2;
            for (;;) {
                // Newton step (a1 + i / a1) / 2.
                int r1 = (a1 + i / a1) / 2;
                // Stops once the estimate no longer decreases, giving the floor of the root:
                // isqrt(10) goes 5, 3, 3 and returns 3.
                if (r1 >= a1)
                    return a1;
                a1 = r1;
            }
        }
        return 0;
    }

    // Angle in whole degrees (0..359) of the vector (x, y), looked up in tanTable
    public static final int atan2Deg(int x, int y) {
        int angle = 90;
        if (x != 0) {
            // Slope |y/x| in the same 1024 scale as tanTable; tanTable[90] is Integer.MAX_VALUE,
            // so the scan below always stops by index 90. For x=10, y=10 the slope is 1024 and the
            // first entry reaching it is index 45.
            int absTan = Math.abs((y << 10) / x);

            int i = 0;
            int a = 0;

            while (i <= 90) {
                if (tanTable[i] >= absTan) {
                    a = i;
                    break;
                }
                i++;
            }

            // Folds the first-quadrant angle into the right quadrant: x=-10, y=10 gives 180 - 45 =
            // 135.
            if (y >= 0 && x < 0) {
                a = 180 - a;
            }
            if (y < 0 && x < 0) {
                a += 180;
            }
            if (y < 0 && x >= 0) {
                a = 360 - a;
            }
            return a;
        } else {

            // On the vertical axis y == 0 also falls to 270.
            if (y > 0) {
                angle = 90;
            } else {
                angle = 270;
            }
            return angle;
        }
    }

    /**
     * Wraps by a single 360 in each direction, so only inputs from -360 to 719 land in 0..359.
     */
    public static final int normalizeDegrees(int i) {
        if (i >= 360) {
            i -= 360;
        }
        if (i < 0) {
            i += 360;
        }
        return i;
    }

    /**
     * Maps each quadrant back onto the 0..90 table with the cosine sign: cos(120) is -cosTable[60]
     * and cos(-30) becomes 330, then cosTable[30].
     */
    public static final int cos(int i) {
        i = normalizeDegrees(i);
        int y = 0;

        if (i >= 0 && i < 90) {
            y = cosTable[i];
        } else if (i >= 90 && i < 180) {
            y = -cosTable[180 - i];
        } else if (i >= 180 && i < 270) {
            y = -cosTable[i - 180];
        } else {
            y = cosTable[360 - i];
        }
        return y;
    }

    /**
     * Same quadrant folding as cos with the sine signs: sin(200) is -sinTable[20].
     */
    public static final int sin(int i) {
        i = normalizeDegrees(i);
        int y = 0;

        if (i >= 0 && i < 90) {
            y = sinTable[i];
        } else if (i >= 90 && i < 180) {
            y = sinTable[180 - i];
        } else if (i >= 180 && i < 270) {
            y = -sinTable[i - 180];
        } else {
            y = -sinTable[360 - i];
        }
        return y;
    }

    public static void initTables() {
        cosTable = new short[91];
        tanTable = new int[91];

        for (int i = 0; i <= 90; i++) {
            // Uses cos(d) = sin(90 - d), which is why sinTable must already be filled by
            // cinitclone().
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                // cosTable[90] is 0, so the 90 degree slope is capped instead of dividing by zero.
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
    }

    /**
     * Euclidean distance truncated toward zero: (0,0) to (3,4) gives 5 and (0,0) to (1,1) gives 1.
     */
    public static int dist(int x1, int y1, int x2, int y2) {
        int xd = (x1 - x2) * (x1 - x2);
        int yd = (y1 - y2) * (y1 - y2);
        int tar = (int) Math.sqrt(xd + yd);
        return tar;
    }

    static {
        Static.regClass(17);
        cinitclone();
    }

    public static void cinitclone() {
        sinTable = new short[]{0,
                               18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350,
                               367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658,
                               672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887,
                               896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
                               1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
        rnd = new Random();
    }

    public static void clears() {
        rnd = null;
        sinTable = null;
        cosTable = null;
        tanTable = null;
        return;
    }

    /**
     * Returns null when getResourceAsStream finds nothing; the caller owns the returned stream and
     * must close it.
     */
    public static DataInputStream openResource(String file) {
        DataInputStream result = null;
        InputStream in = "".getClass().getResourceAsStream(file);
        if (in != null)
            result = new DataInputStream(in);
        return result;
    }

    /**
     * n must be positive, otherwise Random.nextInt throws IllegalArgumentException.
     */
    public static int randomBelow(int n) {
        return rnd.nextInt(n);
    }

    /**
     * Result lies in nFrom inclusive to nTo exclusive, and nTo must exceed nFrom.
     */
    public static int randomInt(int nFrom, int nTo) {
        return rnd.nextInt(nTo - nFrom) + nFrom;
    }

    /**
     * Formats the time left until startTime + duration, both in milliseconds, as at most two units
     * with the second padded to two digits; returns an empty string once it has expired.
     */
    public static String formatCountdown(long startTime, int duration) {
        String countdown = "";
        // Whole seconds left, truncated.
        long remaining = ((startTime + duration) - System.currentTimeMillis()) / 1000;
        if (remaining <= 0) {
            return "";
        }
        long days = 0;
        long hours = 0;
        long minutes = remaining / 60;
        long seconds = remaining;

        // Only the two units that will be shown are computed per band: 3725 s gives hours 1 and
        // minutes 2, printed as "1h02m"; 90000 s gives "1d01h".
        if (remaining >= 86400) {
            days = remaining / 86400;
            hours = (remaining % 86400) / 3600;
        } else if (remaining >= 3600) {
            hours = remaining / 3600;
            minutes = (remaining % 3600) / 60;
        } else if (remaining >= 60) {
            // Below an hour, minutes were already set above: 125 s gives minutes 2, seconds 5,
            // printed as "2m05s".
            seconds = remaining % 60;
        }

        if (days > 0) {
            if (days >= 10) {
                if (hours < 1) {
                    countdown = days + "d";
                } else if (hours < 10) {
                    countdown = days + "d0" + hours + "h";
                } else {
                    countdown = days + "d" + hours + "h";
                }
            } else if (days < 10) {
                if (hours < 1) {
                    countdown = days + "d";
                } else if (hours < 10) {
                    countdown = days + "d0" + hours + "h";
                } else {
                    countdown = days + "d" + hours + "h";
                }
            }
        } else if (hours > 0) {
            if (hours >= 10) {
                if (minutes < 1) {
                    countdown = hours + "h";
                } else if (minutes < 10) {
                    countdown = hours + "h0" + minutes + "m";
                } else {
                    countdown = hours + "h" + minutes + "m";
                }
            } else if (hours < 10) {
                if (minutes < 1) {
                    countdown = hours + "h";
                } else if (minutes < 10) {
                    countdown = hours + "h0" + minutes + "m";
                } else {
                    countdown = hours + "h" + minutes + "m";
                }
            }
        } else if (minutes > 0) {
            if (minutes >= 10) {
                if (seconds >= 10) {
                    countdown = minutes + "m" + seconds + "s";
                } else if (seconds < 10) {
                    countdown = minutes + "m0" + seconds + "s";
                }
            } else if (minutes < 10) {
                if (seconds >= 10) {
                    countdown = minutes + "m" + seconds + "s";
                } else if (seconds < 10) {
                    countdown = minutes + "m0" + seconds + "s";
                }
            }
        } else {
            // Under a minute always shows two digits, so 9 s prints "09s".
            if (seconds < 10) {
                countdown = "0" + seconds + "s";
            } else {
                countdown = seconds + "s";
            }
        }
        return countdown;
    }

    // Undoes any translation and resets the clip to the whole screen
    public static void resetGraphics(GameGraphics g) {
        // Translating by the negated current offset brings the origin back to zero.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
    }

    /**
     * Same recursive split as split(), with the same indexing and empty-part behaviour.
     */
    public static String[] splitParts(String msg, String delimiter, int partSize) {
        int endIndex = msg.indexOf(delimiter);
        String[] returnMsg;
        if (endIndex >= 0) {
            returnMsg = splitParts(msg.substring(endIndex + delimiter.length()), delimiter,
                    partSize + 1);
        } else {
            returnMsg = new String[partSize + 1];
            endIndex = msg.length();
        }
        returnMsg[partSize] = msg.substring(0, endIndex);
        return returnMsg;
    }

    /**
     * Half-open bounds: the right and bottom edges at rx + rw and ry + rh are outside.
     */
    public static boolean inRect(int x, int y, int rx, int ry, int rw, int rh) {
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }
}
