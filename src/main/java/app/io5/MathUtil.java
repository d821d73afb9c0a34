/*
 * Static helpers for degree-based fixed-point trigonometry scaled by 1024, integer square root,
 * random numbers, string splitting, countdown text and resource loading. The static block runs
 * cinitclone, which fills sinTable and random. initTables must run before cos or angle, since it
 * derives cosTable and tanTable from sinTable. sin and cos fold an angle into the first quadrant
 * with normalizeDegrees and pick a mirrored, possibly negated table entry. clears nulls all four
 * shared fields, so later trig and random calls throw NullPointerException until both initialisers
 * run again.
 */
package app.io5;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil
{

    public MathUtil()
    {
    }

    /**
     * Fills only sinTable (91 entries, degrees 0 to 90 inclusive) and random, so cos and angle
     * still depend on a later initTables call.
     */
    public static void cinitclone()
    {
        // Sine of 0..90 degrees, scaled by 1024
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

    /**
     * Newton-style iteration on the estimate k. It stops once an estimate no longer goes down,
     * giving the floor root. For 100 the estimates go 50, 26, 14, 10, 10 and it returns
     * 10. Zero or negative input gives 0.
     */
    public static int sqrt(int i)
    {
        int j;
        if(i <= 0)
        {
            j = 0;
        } else
        {
            // For any positive i, k starts at 1 or more and each new estimate stays at 1 or more,
            // so i / k never divides by zero; i = 1 returns 1 on the first pass.
            int k = (i + 1) / 2;
            do
            {
                j = (k + i / k) / 2;
                if(j < k)
                {
                    k = j;
                } else
                {
                    return k;
                }
            } while(true);
        }
        return j;
    }

    /**
     * Returns 0 to i - 1; Random.nextInt throws IllegalArgumentException unless i is positive.
     */
    public static int randomInt(int i)
    {
        return random.nextInt(i);
    }

    /**
     * Returns the sine times 1024, e.g. 150 reads sinTable[30] = 512, 200 gives -sinTable[20] =
     * -350 and 300 gives -sinTable[60] = -887.
     */
    public static final int sin(int i)
    {
        i = normalizeDegrees(i);
        int j;
        if(i >= 0 && i < 90)
        {
            j = sinTable[i];
        } else
        if(i >= 90 && i < 180)
        {
            j = sinTable[180 - i];
        } else
        if(i >= 180 && i < 270)
        {
            j = -sinTable[i - 180];
        } else
        {
            j = -sinTable[360 - i];
        }
        return j;
    }

    /**
     * Needs initTables first; 120 gives -cosTable[60] = -512 while 300 gives +512, the sign
     * following the quadrant.
     */
    public static final int cos(int i)
    {
        i = normalizeDegrees(i);
        int j;
        if(i >= 0 && i < 90)
        {
            j = cosTable[i];
        } else
        if(i >= 90 && i < 180)
        {
            j = -cosTable[180 - i];
        } else
        if(i >= 180 && i < 270)
        {
            j = -cosTable[i - 180];
        } else
        {
            j = cosTable[360 - i];
        }
        return j;
    }

    // Angle in degrees of the vector (i, j), looked up in the tangent table
    public static final int angle(int i, int j)
    {
        // A vertical vector; with i and j both 0 the result is 270.
        if(i == 0)
        {
            if(j > 0)
            {
                return 90;
            } else
            {
                return 270;
            }
        }
        // Takes |j / i| scaled by 1024 like tanTable, finds the first-quadrant angle, then the
        // sign checks below move it to the right quadrant. For (-10, 10), k = 1024, tanTable[44] =
        // 987 and tanTable[45] = 1024, so 45 is found and becomes 135.
        int k = Math.abs((j << 10) / i);
        int l = 0;
        int i1;
        do
        {
            if(l > 90)
            {
                i1 = 0;
                break;
            }
            if(tanTable[l] >= k)
            {
                i1 = l;
                break;
            }
            l++;
        } while(true);
        if(j >= 0 && i < 0)
        {
            i1 = 180 - i1;
        }
        if(j < 0 && i < 0)
        {
            i1 = i1 + 180;
        }
        if(j < 0 && i >= 0)
        {
            return 360 - i1;
        }
        return i1;
    }

    public static int distance(int i, int j, int k, int l)
    {
        // Squares the differences in int arithmetic and truncates the double root, so (0,0) to
        // (3,5) gives 5.
        return (int)Math.sqrt((i - k) * (i - k) + (j - l) * (j - l));
    }

    /**
     * Returns null when the resource is absent, so callers must check; names without a leading
     * slash resolve relative to the java.lang package because lookup goes through String's class.
     */
    public static DataInputStream openResource(String s)
    {
        InputStream inputstream = "".getClass().getResourceAsStream(s);
        DataInputStream datainputstream = null;
        if(inputstream != null)
        {
            datainputstream = new DataInputStream(inputstream);
        }
        return datainputstream;
    }

    // Remaining time until startTime + duration, formatted with its two largest units
    public static String formatTime(long startTime, int duration)
    {
        String s = "";
        // Remaining time truncated to whole seconds; a past or current deadline yields the empty
        // string.
        long seconds = (((long)duration + startTime) - System.currentTimeMillis()) / 1000L;
        if(seconds <= 0L)
        {
            return "";
        }
        long days = 0L;
        long hours = 0L;
        // Total minutes, kept only when under an hour; the hour branch replaces it with the
        // remainder and the day branch leaves it unused.
        long minutes = seconds / 60L;
        if(seconds >= 86400L)
        {
            days = seconds / 86400L;
            hours = (seconds % 86400L) / 3600L;
        } else
        if(seconds >= 3600L)
        {
            hours = seconds / 3600L;
            minutes = (seconds % 3600L) / 60L;
        } else
        if(seconds >= 60L)
        {
            // Here minutes already holds whole minutes, so 125 seconds becomes 2 minutes and 5,
            // printed "2m05s".
            seconds = seconds % 60L;
        }
        if(days > 0L)
        {
            if(days >= 10L)
            {
                // The ten-or-more and under-ten day branches build the same strings: 90061 seconds
                // gives "1d01h", zero hours drops the hour part.
                if(hours < 1L)
                {
                    s = (new StringBuffer()).append(days).append("d").toString();
                } else
                if(hours < 10L)
                {
                    s = (new StringBuffer()).append(days).append("d0").append(hours).append("h").toString();
                } else
                {
                    s = (new StringBuffer()).append(days).append("d").append(hours).append("h").toString();
                }
            } else
            if(days < 10L)
            {
                if(hours < 1L)
                {
                    s = (new StringBuffer()).append(days).append("d").toString();
                } else
                if(hours < 10L)
                {
                    s = (new StringBuffer()).append(days).append("d0").append(hours).append("h").toString();
                } else
                {
                    s = (new StringBuffer()).append(days).append("d").append(hours).append("h").toString();
                }
            }
        } else
        if(hours > 0L)
        {
            // 3725 seconds reaches here with hours 1 and minutes 2, giving "1h02m".
            if(hours >= 10L)
            {
                if(minutes < 1L)
                {
                    s = (new StringBuffer()).append(hours).append("h").toString();
                } else
                if(minutes < 10L)
                {
                    s = (new StringBuffer()).append(hours).append("h0").append(minutes).append("m").toString();
                } else
                {
                    s = (new StringBuffer()).append(hours).append("h").append(minutes).append("m").toString();
                }
            } else
            if(hours < 10L)
            {
                if(minutes < 1L)
                {
                    s = (new StringBuffer()).append(hours).append("h").toString();
                } else
                if(minutes < 10L)
                {
                    s = (new StringBuffer()).append(hours).append("h0").append(minutes).append("m").toString();
                } else
                {
                    s = (new StringBuffer()).append(hours).append("h").append(minutes).append("m").toString();
                }
            }
        } else
        if(minutes > 0L)
        {
            if(minutes >= 10L)
            {
                if(seconds >= 10L)
                {
                    s = (new StringBuffer()).append(minutes).append("m").append(seconds).append("s").toString();
                } else
                if(seconds < 10L)
                {
                    s = (new StringBuffer()).append(minutes).append("m0").append(seconds).append("s").toString();
                }
            } else
            if(minutes < 10L)
            {
                if(seconds >= 10L)
                {
                    s = (new StringBuffer()).append(minutes).append("m").append(seconds).append("s").toString();
                } else
                if(seconds < 10L)
                {
                    s = (new StringBuffer()).append(minutes).append("m0").append(seconds).append("s").toString();
                }
            }
        } else
        if(seconds < 10L)
        {
            // Under a minute, single digits get a leading zero, e.g. "07s".
            s = (new StringBuffer("0")).append(seconds).append("s").toString();
        } else
        {
            s = (new StringBuffer()).append(seconds).append("s").toString();
        }
        return s;
    }

    /**
     * Must follow cinitclone, since both tables are derived from sinTable.
     */
    public static void initTables()
    {
        cosTable = new short[91];
        tanTable = new int[91];
        for(int i = 0; i <= 90; i++)
        {
            // Cosine of i is the sine of 90 - i.
            cosTable[i] = sinTable[90 - i];
            if(cosTable[i] == 0)
            {
                // Cosine is zero only at 90 degrees; the int maximum there ensures angle's search
                // always stops by 90.
                tanTable[i] = 0x7fffffff;
            } else
            {
                // Tangent times 1024, e.g. degree 30 gives (512 << 10) / 887 = 591.
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }

    }

    public static void apply(GameGraphics graphics)
    {
        // Cancels the current translation by translating by its negation, then clips to the full
        // GameScreen size.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameScreen.width, GameScreen.height);
    }

    public static boolean contains(int i, int j, int k, int l, int i1, int j1)
    {
        boolean flag;
        // Left and top edges are inclusive, right and bottom exclusive, so (10, 5) is outside the
        // 10-wide box at (0, 0).
        if(i >= k && i < k + i1 && j >= l && j < l + j1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Call with i = 0; each level counts one piece, the last level allocates the array and each
     * level fills its slot on return. split("a,b,c", ",", 0) recurses to "c" at index 2, allocates
     * three slots and yields a, b, c; a trailing delimiter leaves an empty last piece.
     */
    public static String[] split(String s, String s1, int i)
    {
        int j = s.indexOf(s1);
        String as[];
        if(j >= 0)
        {
            as = split(s.substring(j + s1.length()), s1, i + 1);
        } else
        {
            as = new String[i + 1];
            j = s.length();
        }
        as[i] = s.substring(0, j);
        return as;
    }

    /**
     * Lower bound inclusive, upper exclusive, so (5, 8) gives 5, 6 or 7; j must exceed i.
     */
    public static int randomRange(int i, int j)
    {
        return random.nextInt(j - i) + i;
    }

    public static Calendar getCalendar()
    {
        // Uses a fixed UTC+7 zone whatever the device's own zone.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }

    /**
     * Same recursive splitting as split, step for step.
     */
    public static String[] splitAlt(String s, String s1, int i)
    {
        int j = s.indexOf(s1);
        String as[];
        if(j >= 0)
        {
            as = splitAlt(s.substring(j + s1.length()), s1, i + 1);
        } else
        {
            as = new String[i + 1];
            j = s.length();
        }
        as[i] = s.substring(0, j);
        return as;
    }

    public static int abs(int i)
    {
        int j;
        if(i <= 0)
        {
            j = -i;
        } else
        {
            j = i;
        }
        return j;
    }

    /**
     * Adds or subtracts 360 only once, so only -360 to 719 map into 0 to 359, e.g. 400 becomes 40
     * and -30 becomes 330.
     */
    public static final int normalizeDegrees(int i)
    {
        int j = i;
        if(i >= 360)
        {
            j = i - 360;
        }
        i = j;
        if(j < 0)
        {
            i = j + 360;
        }
        return i;
    }

    public static void clears()
    {
        random = null;
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }

    private static Random random;
    /**
     * Sine times 1024 for each whole degree 0 to 90.
     */
    private static short sinTable[];
    private static short cosTable[];
    /**
     * Tangent times 1024 per degree, with the int maximum at 90.
     */
    private static int tanTable[];

    /**
     * Runs at class load; it does not call initTables, so that must still be run before cos or
     * angle.
     */
    static 
    {
        Static.regClass(17);
        cinitclone();
    }
}
