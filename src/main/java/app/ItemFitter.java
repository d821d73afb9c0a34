/*
 * Provides whole-degree fixed-point trigonometry, integer math, random numbers, text splitting,
 * countdown text and resource loading as static helpers. Loading the class registers it with
 * Static and runs cinitclone, which fills the sine table and creates the shared Random.
 * buildTables then derives the cosine and tangent tables from the sine table, and it must run
 * before cos or angle are called. sin and cos fold an angle into the first quadrant and choose the
 * sign by quadrant, while angle searches the tangent table to turn a vector back into degrees.
 * clears drops all shared state, so both setup methods must run again before further use.
 */
package app;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class ItemFitter {

    // Sine of 0..90 degrees in fixed point, scaled by 1024
    private static short[] sineTable;
    /**
     * Same scale as sineTable; buildTables fills it with the sine entries read backwards, and it
     * stays null until then.
     */
    private static short[] cosineTable;
    /**
     * Tangent of 0..90 degrees scaled by 1024, rising with the index, so angle can stop at the
     * first entry that is large enough.
     */
    private static int[] tangentTable;

    static {
        Static.regClass(17);
        // Only the sine table and rng are set up here; cosineTable and tangentTable stay null
        // until buildTables runs.
        cinitclone();
    }

    public static void cinitclone() {
        sineTable = new short[]{
                0x0000, 0x0012, 0x0024, 0x0036,
                0x0047, 0x0059, 0x006B, 0x007D,
                0x008F, 0x00A0, 0x00B2, 0x00C3,
                0x00D5, 0x00E6, 0x00F8, 0x0109,
                0x011A, 0x012B, 0x013C, 0x014D,
                0x015E, 0x016F, 0x0180, 0x0190,
                0x01A0, 0x01B1, 0x01C1, 0x01D1,
                0x01E1, 0x01F0, 0x0200, 0x020F,
                0x021F, 0x022E, 0x023D, 0x024B,
                0x025A, 0x0268, 0x0276, 0x0284,
                0x0292, 0x02A0, 0x02AD, 0x02BA,
                0x02C7, 0x02D4, 0x02E1, 0x02ED,
                0x02F9, 0x0305, 0x0310, 0x031C,
                0x0327, 0x0332, 0x033C, 0x0347,
                0x0351, 0x035B, 0x0364, 0x036E,
                0x0377, 0x0380, 0x0388, 0x0390,
                0x0398, 0x03A0, 0x03A7, 0x03AF,
                0x03B5, 0x03BC, 0x03C2, 0x03C8,
                0x03CE, 0x03D3, 0x03D8, 0x03DD,
                0x03E2, 0x03E6, 0x03EA, 0x03ED,
                0x03F0, 0x03F3, 0x03F6, 0x03F8,
                0x03FA, 0x03FC, 0x03FE, 0x03FF,
                0x03FF, 0x0400, 0x0400
        };
        rng = new Random();
    }

    // Integer square root by Newton's iteration
    public static int isqrt(int i) {
        // Example for 10: k starts at 5, next is (5+2)/2=3, then (3+3)/2=3 is not smaller, so 3 is
        // returned.
        int j = 0;
        if (i > 0) {
            // Zero and negative input return 0; the loop stops once the next estimate no longer
            // decreases.
            int k = (i + 1) / 2;
            do {
                int next = (k + i / k) / 2;
                if (next >= k) {
                    j = k;
                    break;
                }
                k = next;
            } while (true);
        }
        return j;
    }

    public static int randomBelow(int i) {
        // Gives 0 to i-1; i must be positive or nextInt throws.
        return rng.nextInt(i);
    }

    public static final int sin(int i) {
        int j = 0;
        i = normalizeDegrees360(i);
        if (i >= 0 && i < 90) {
            j = sineTable[i];
        } else if (i >= 90 && i < 180) {
            // Mirrors the angle about 90 degrees, so 120 reads the entry for 60; the entry for 90
            // is only reached here.
            j = sineTable[180 - i];
        } else if (i >= 180 && i < 270) {
            j = -sineTable[i - 180];
        } else {
            // 300 reads the entry for 60, negated.
            j = -sineTable[360 - i];
        }
        return j;
    }

    public static final int cos(int i) {
        int j = 0;
        i = normalizeDegrees360(i);
        if (i >= 0 && i < 90) {
            j = cosineTable[i];
        } else if (i >= 90 && i < 180) {
            // Cosine is negative in the second and third quadrants and positive again in the
            // fourth.
            j = -cosineTable[180 - i];
        } else if (i >= 180 && i < 270) {
            j = -cosineTable[i - 180];
        } else {
            j = cosineTable[360 - i];
        }
        return j;
    }

    /**
     * i and j are the x and y parts of a vector, and the result is its direction in whole degrees
     * from 0 to 359.
     */
    public static final int angle(int i, int j) {
        int k;
        if (i != 0) {
            // The slope |y/x| is scaled by 1024 to match tangentTable, so integer division keeps
            // three extra decimal digits.
            int l = Math.abs((j << 10) / i);
            k = 0;
            int i1 = 0;
            do {
                if (i1 > 90) {
                    break;
                }
                // Takes the first angle whose tangent reaches the slope, so the result rounds up
                // to the next whole degree; if no entry reaches it, k stays 0.
                if (tangentTable[i1] >= l) {
                    k = i1;
                    break;
                }
                i1++;
            } while (true);
            // The first-quadrant angle is mapped by sign: if the search gives 30, (-x, y) yields
            // 150, (-x, -y) yields 210 and (x, -y) yields 330.
            if (j >= 0 && i < 0) {
                k = 180 - k;
            }
            if (j < 0 && i < 0) {
                k += 180;
            }
            if (j < 0 && i >= 0) {
                k = 360 - k;
            }
        } else {
            // A vertical vector has no slope to look up; a zero y also lands on 270 here.
            k = j > 0 ? 90 : 270;
        }
        return k;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        // Truncates toward zero, so (0,0) to (3,4) gives 5 and (0,0) to (1,1) gives 1.
        return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static DataInputStream openResource(String s) {
        // Class.getResourceAsStream on the String class resolves a path with a leading slash from
        // the classpath root, and a path without one relative to the java.lang package.
        InputStream inputStream = "".getClass().getResourceAsStream(s);
        DataInputStream datainputstream;
        if (inputStream != null) {
            datainputstream = new DataInputStream(inputStream);
        } else {
            datainputstream = null;
        }
        return datainputstream;
    }

    // Formats the time left until startTime + duration milliseconds
    public static String formatCountdown(long startTime, int duration) {
        // Time left is the end moment minus now, truncated to whole seconds; anything already past
        // gives the empty string.
        long seconds = ((long) duration + startTime) - System.currentTimeMillis();
        seconds /= 1000L;
        String s;
        if (seconds <= 0L) {
            s = "";
        } else {
            long days = 0L;
            long hours = 0L;
            long dayHours = 0L;
            long hourMinutes = 0L;
            long minutes = seconds / 60L;
            // Only the largest unit that applies is filled: above the first threshold, days and
            // dayHours; above an hour, hours and hourMinutes; otherwise seconds is cut down to the
            // part left after whole minutes.
            if (seconds >= 0x15180L) {
                days = seconds / 0x15180L;
                dayHours = seconds % 0x15180L / 3600L;
            } else if (seconds >= 3600L) {
                hours = seconds / 3600L;
                hourMinutes = seconds % 3600L / 60L;
            } else if (seconds >= 60L) {
                seconds %= 60L;
            }
            // The second unit is padded to two digits and dropped when it is zero, and both length
            // branches format alike: 3725 seconds gives 1h02m and 3600 gives 1h.
            if (days > 0L) {
                if (days >= 10L) {
                    if (dayHours < 1L) {
                        s = new StringBuffer().append(days).append("d").toString();
                    } else if (dayHours < 10L) {
                        s = new StringBuffer().append(days).append("d0").append(dayHours).append("h").toString();
                    } else {
                        s = new StringBuffer().append(days).append("d").append(dayHours).append("h").toString();
                    }
                } else if (days < 10L) {
                    if (dayHours < 1L) {
                        s = new StringBuffer().append(days).append("d").toString();
                    } else if (dayHours < 10L) {
                        s = new StringBuffer().append(days).append("d0").append(dayHours).append("h").toString();
                    } else {
                        s = new StringBuffer().append(days).append("d").append(dayHours).append("h").toString();
                    }
                } else {
                    s = "";
                }
            } else if (hours > 0L) {
                if (hours >= 10L) {
                    if (hourMinutes < 1L) {
                        s = new StringBuffer().append(hours).append("h").toString();
                    } else if (hourMinutes < 10L) {
                        s = new StringBuffer().append(hours).append("h0").append(hourMinutes).append("m").toString();
                    } else {
                        s = new StringBuffer().append(hours).append("h").append(hourMinutes).append("m").toString();
                    }
                } else if (hours < 10L) {
                    if (hourMinutes < 1L) {
                        s = new StringBuffer().append(hours).append("h").toString();
                    } else if (hourMinutes < 10L) {
                        s = new StringBuffer().append(hours).append("h0").append(hourMinutes).append("m").toString();
                    } else {
                        s = new StringBuffer().append(hours).append("h").append(hourMinutes).append("m").toString();
                    }
                } else {
                    s = "";
                }
            } else if (minutes > 0L) {
                // The seconds part is always kept here: 125 seconds gives 2m05s.
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        s = new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
                    } else if (seconds < 10L) {
                        s = new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
                    } else {
                        s = "";
                    }
                } else if (minutes < 10L) {
                    if (seconds >= 10L) {
                        s = new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
                    } else if (seconds < 10L) {
                        s = new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
            } else if (seconds < 10L) {
                s = new StringBuffer("0").append(seconds).append("s").toString();
            } else {
                s = new StringBuffer().append(seconds).append("s").toString();
            }
        }
        return s;
    }

    // Derives the cosine and the tangent (scaled by 1024) tables from the sine table
    public static void buildTables() {
        cosineTable = new short[91];
        tangentTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // cos(i) equals sin(90 - i), so no separate cosine data is needed.
            cosineTable[i] = sineTable[90 - i];
            if (cosineTable[i] == 0) {
                // A zero cosine would divide by zero; the maximum int keeps the table rising, so
                // the search in angle ends on this entry.
                tangentTable[i] = Integer.MAX_VALUE;
            } else {
                tangentTable[i] = (sineTable[i] << 10) / cosineTable[i];
            }
        }
    }

    public static void reposition(GraphicsContext graphics) {
        // Undoes whatever translation is in effect so later drawing uses screen coordinates again.
        graphics.translate(-graphics.getTranslateX(),
                -graphics.getTranslateY());
        graphics.setClip(0, 0, Screen.width, Screen.height);
    }

    public static boolean contains(int px, int py, int x, int y, int width, int height) {
        // Half-open bounds: with x 10 and width 5, columns 10 to 14 are inside and 15 is not.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * i counts the pieces already split off, so callers pass 0; the deepest call sizes the array
     * and each level fills its slot on return. "a,b,,c" split on "," gives a, b, an empty piece
     * and c, and "a," gives a and an empty piece.
     */
    public static String[] splitText(String s, String s1, int i) {
        int j = s.indexOf(s1);
        String as[];
        if (j >= 0) {
            as = splitText(s.substring(j + s1.length()), s1, i + 1);
        } else {
            as = new String[i + 1];
            j = s.length();
        }
        as[i] = s.substring(0, j);
        return as;
    }

    public static int randomRange(int i, int j) {
        // Gives i up to j-1; j must be larger than i, or nextInt throws.
        return rng.nextInt(j - i) + i;
    }

    public static Calendar gmtPlus7() {
        // A fixed offset zone ID with no daylight saving shifts.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }

    /**
     * Works exactly like splitText.
     */
    public static String[] splitTextAgain(String s, String s1, int i) {
        int j = s.indexOf(s1);
        String as[];
        if (j >= 0) {
            as = splitTextAgain(s.substring(j + s1.length()), s1, i + 1);
        } else {
            as = new String[i + 1];
            j = s.length();
        }
        as[i] = s.substring(0, j);
        return as;
    }

    public static int abs(int i) {
        if (i <= 0) {
            i = -i;
        }
        return i;
    }

    /**
     * A single add or subtract only covers inputs from -360 to 719: 400 becomes 40 and -30 becomes
     * 330.
     */
    public static final int normalizeDegrees360(int i) {
        if (i >= 360) {
            i -= 360;
        }
        if (i < 0) {
            i += 360;
        }
        return i;
    }

    /**
     * Afterwards sin, cos, angle and the random helpers fail until cinitclone and buildTables run
     * again.
     */
    public static void clears() {
        rng = null;
        sineTable = null;
        cosineTable = null;
        tangentTable = null;
    }

    /**
     * Shared by randomBelow and randomRange; cinitclone replaces it with a new generator on each
     * call.
     */
    private static Random rng;

}
