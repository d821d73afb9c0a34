/*
 * Fixed-point trigonometry in whole degrees, scaled by 1024, plus integer square root, distance,
 * random numbers, string splitting, a countdown formatter, rectangle hit tests and a screen reset
 * for a Painter. All state is static and shared: class initialization fills sinTable and rnd, and
 * buildDerivedTables must then run before cos or atan2Deg, because cosTable and tanTable stay null
 * until it does. clears sets all four back to null, so any later trig or random call throws
 * NullPointerException until cinitclone and buildDerivedTables run again.
 */
package i;

import app.Static;
import app.io3.Painter;
import game.Game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil {
	static {
		// cinitclone runs here, so sin and the random helpers work as soon as the class loads, but
		// cos and atan2Deg still wait for buildDerivedTables.
		Static.regClass(17);
		cinitclone();
	}

	// Fills the sine table (degrees 0..90, scaled by 1024) and creates the random generator
	public static void cinitclone(){
	     // The index is the angle in degrees, so sin, cos and atan2Deg can read entries 0 through
	     // 90 directly, with 90 included.
	     short as[] = new short[91];
		  as[0] = 0;
		  as[1] = 18;
		  as[2] = 36;
		  as[3] = 54;
		  as[4] = 71;
		  as[5] = 89;
		  as[6] = 107;
		  as[7] = 125;
		  as[8] = 143;
		  as[9] = 160;
		  as[10] = 178;
		  as[11] = 195;
		  as[12] = 213;
		  as[13] = 230;
		  as[14] = 248;
		  as[15] = 265;
		  as[16] = 282;
		  as[17] = 299;
		  as[18] = 316;
		  as[19] = 333;
		  as[20] = 350;
		  as[21] = 367;
		  as[22] = 384;
		  as[23] = 400;
		  as[24] = 416;
		  as[25] = 433;
		  as[26] = 449;
		  as[27] = 465;
		  as[28] = 481;
		  as[29] = 496;
		  as[30] = 512;
		  as[31] = 527;
		  as[32] = 543;
		  as[33] = 558;
		  as[34] = 573;
		  as[35] = 587;
		  as[36] = 602;
		  as[37] = 616;
		  as[38] = 630;
		  as[39] = 644;
		  as[40] = 658;
		  as[41] = 672;
		  as[42] = 685;
		  as[43] = 698;
		  as[44] = 711;
		  as[45] = 724;
		  as[46] = 737;
		  as[47] = 749;
		  as[48] = 761;
		  as[49] = 773;
		  as[50] = 784;
		  as[51] = 796;
		  as[52] = 807;
		  as[53] = 818;
		  as[54] = 828;
		  as[55] = 839;
		  as[56] = 849;
		  as[57] = 859;
		  as[58] = 868;
		  as[59] = 878;
		  as[60] = 887;
		  as[61] = 896;
		  as[62] = 904;
		  as[63] = 912;
		  as[64] = 920;
		  as[65] = 928;
		  as[66] = 935;
		  as[67] = 943;
		  as[68] = 949;
		  as[69] = 956;
		  as[70] = 962;
		  as[71] = 968;
		  as[72] = 974;
		  as[73] = 979;
		  as[74] = 984;
		  as[75] = 989;
		  as[76] = 994;
		  as[77] = 998;
		  as[78] = 1002;
		  as[79] = 1005;
		  as[80] = 1008;
		  as[81] = 1011;
		  as[82] = 1014;
		  as[83] = 1016;
		  as[84] = 1018;
		  as[85] = 1020;
		  as[86] = 1022;
		  as[87] = 1023;
		  as[88] = 1023;
		  as[89] = 1024;
		  as[90] = 1024;
	    sinTable = as;
	    // Unseeded, so each run of the program gets a different random sequence.
	    rnd      = new Random();
	 }

	// Integer square root (the floor) by Newton iteration
	public static int isqrt(int n) {
        // Zero and negative inputs return 0 instead of iterating.
        if (n > 0) {
            // Starting at (n + 1) / 2 keeps small inputs exact: n = 1 starts at 1, the first step
            // gives 1 and it returns 1; n = 2 also starts at 1 and returns 1.
            int value  = (n + 1) / 2;
            int next;
            for (;;) {
                // Newton step toward value * value = n, e.g. n = 100 runs 50, 26, 14, 10, 10 and
                // returns 10. It stops once a step no longer goes down.
                next = (value + n / value) / 2;
                if (next >= value) {
                    break;
                }
                value = next;
            }
            return value;
        }
        return 0;
    }
  
 public static int nextRandom(int bound) {
    	// The bound must be positive, or Random.nextInt throws IllegalArgumentException; the
    	// result lies in 0..bound-1.
    	return rnd.nextInt(bound);
    }
    
    // Sine of an angle in degrees, scaled by 1024
    public static final int sin(int angle) {
        // normalizeDegrees wraps only once, so the angle must lie in -360..719 to keep the table
        // index within 0..90.
        angle = normalizeDegrees(angle);
        if (angle >= 0 && angle < 90) {
            angle = sinTable[angle];
        }
        else if (angle >= 90 && angle < 180) {
            // Mirrors across 90 degrees, e.g. 150 reads sinTable[30] = 512; exactly 90 lands here
            // and reads sinTable[90] = 1024.
            angle = sinTable[180 - angle];
        }
        else if (angle >= 180 && angle < 270) {
            angle = -sinTable[angle - 180];
        }
        else {
            // Covers 270..359, e.g. 300 gives -sinTable[60] = -887 and 270 gives -1024.
            angle = -sinTable[360 - angle];
        }
        return angle;
    }
   
    // Angle in degrees (0..359) of the vector (dx, dy), looked up in the tangent table
    public static final int atan2Deg(int dx, int dy) {
        int i = 0;
        if (dx != 0) {
            // The tangent of the vector's slope, scaled by 1024 like tanTable and made positive so
            // that only the first quadrant is searched; the signs of dx and dy choose the quadrant
            // afterwards.
            final int abs = Math.abs((dy << 10) / dx);
            int angle;
            while (true) {
                if (i > 90) {
                    angle = 0;
                    break;
                }
                // Takes the smallest degree whose tangent reaches the ratio. For dx = dy = 100 the
                // ratio is 1024, tanTable[44] is 987 and tanTable[45] is 1024, so the angle is 45.
                // tanTable[90] is Integer.MAX_VALUE, so any ratio is matched by degree 90.
                if (tanTable[i] >= abs) {
                    angle = i;
                    break;
                }
                ++i;
            }
            // Folds the first-quadrant angle into the right quadrant: dx = -100, dy = 100 gives
            // 135, both negative gives 225, and dx = 100, dy = -100 gives 315.
            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }
            if (dy < 0 && dx < 0) {
                angle = 180 + angle;
            }
            if (dy < 0 && dx >= 0) {
                angle = 360 - angle;
            }
            return angle;
        }
        // A vertical vector skips the division; dy = 0 together with dx = 0 falls to 270.
        if (dy > 0) {
            dy = 90;
        }
        else {
            dy = 270;
        }
        return dy;
    }
   
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // The square root is truncated toward zero, so points 3 and 4 apart on the axes give 5,
        // and points 1 apart on both axes give 1.
        return (int)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    public static DataInputStream openResource(final String s) {
        // Names need a leading "/" (a relative name resolves inside this class's package); the
        // program's own class finds the jar's files under any class loader. Returns null when
        // the resource is not found.
        final InputStream resourceAsStream = MathUtil.class.getResourceAsStream(s);
        DataInputStream dataInputStream = null;
        if (resourceAsStream != null) {
            dataInputStream = new DataInputStream(resourceAsStream);
        }
        return dataInputStream;
    }

    
    // Formats the time left until start + duration, e.g. "2d05h", "3h10m", "4m07s" or "09s"
    public static String formatRemaining(final long start, final int duration) {
        // start and duration are in milliseconds and are compared against
        // System.currentTimeMillis; once the deadline has passed, the result is the empty string.
        final long totalSeconds = (duration + start - System.currentTimeMillis()) / 1000L;
        if (totalSeconds <= 0L) {
            return "";
        }
        long days;
        long hours;
        long minutes;
        long seconds;
        // Only the two largest units are shown. 90061 seconds gives days 1 and hours 1, so the
        // text is "1d01h"; in this branch minutes and seconds hold totals that are never printed.
        if (totalSeconds >= 86400L) {
            days = totalSeconds / 86400L;
            hours = totalSeconds % 86400L / 3600L;
            minutes = totalSeconds / 60L;
            seconds = totalSeconds;
        }
        else if (totalSeconds >= 3600L) {
            days = 0L;
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
            seconds = totalSeconds;
        }
        else {
            days = hours = 0L;
            minutes = totalSeconds / 60L;
            seconds = totalSeconds;
            if (totalSeconds >= 60L) {
                seconds = totalSeconds % 60L;
            }
        }
        // The second unit is padded to two digits and left out when it is zero, e.g. exactly 2
        // days gives "2d".
        if (days > 0L) {
            if (days >= 10L) {
                if (hours < 1L) {
                    return new StringBuffer().append(days).append("d").toString();
                }
                if (hours < 10L) {
                    return new StringBuffer().append(days).append("d0").append(hours).append("h").toString();
                }
                return new StringBuffer().append(days).append("d").append(hours).append("h").toString();
            }
            else {
                if (days < 10L) {
                    if (hours < 1L) {
                        return new StringBuffer().append(days).append("d").toString();
                    }
                    if (hours < 10L) {
                        return new StringBuffer().append(days).append("d0").append(hours).append("h").toString();
                    }
                    return new StringBuffer().append(days).append("d").append(hours).append("h").toString();
                }
            }
        }
        else if (hours > 0L) {
            if (hours >= 10L) {
                if (minutes < 1L) {
                    return new StringBuffer().append(hours).append("h").toString();
                }
                if (minutes < 10L) {
                    return new StringBuffer().append(hours).append("h0").append(minutes).append("m").toString();
                }
                return new StringBuffer().append(hours).append("h").append(minutes).append("m").toString();
            }
            else {
                if (hours < 10L) {
                    if (minutes < 1L) {
                        return new StringBuffer().append(hours).append("h").toString();
                    }
                    if (minutes < 10L) {
                        return new StringBuffer().append(hours).append("h0").append(minutes).append("m").toString();
                    }
                    return new StringBuffer().append(hours).append("h").append(minutes).append("m").toString();
                }
            }
        }
        else {
            // Under an hour, seconds are always printed and padded, e.g. 125 seconds gives minutes
            // 2 and seconds 5, so the text is "2m05s", and 600 seconds gives "10m00s".
            if (minutes > 0L) {
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        return new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
                    }
                    return new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
                }
                else {
                    if (minutes < 10L) {
                        if (seconds >= 10L) {
                            return new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
                        }
                        return new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
                    }
                }
            }
            else {
                // Under a minute only padded seconds are printed, e.g. 9 gives "09s" and 45 gives
                // "45s".
                if (seconds < 10L) {
                    return new StringBuffer("0").append(seconds).append("s").toString();
                }
                return new StringBuffer().append(seconds).append("s").toString();
            }
        }
        return "";
    }

    // Derives the cosine table and the tangent table (scaled by 1024) from the sine table
    public static void buildDerivedTables(){
	      // sinTable must already be filled, since each entry is read from it.
	      cosTable= new short[91];
	      tanTable= new int[91];
	      for (int i = 0; i <= 90; i++) {
	         // Cosine is the sine of the complement, so cosTable[0] = 1024 and cosTable[90] =
	         // sinTable[0] = 0.
	         cosTable[i] = sinTable[90 - i];
	          if (cosTable[i] == 0) {
	        	  // Only degree 90 has a zero cosine; the sentinel ends the search in atan2Deg
	        	  // there and avoids dividing by zero.
	        	  tanTable[i] = Integer.MAX_VALUE;
	          }
	          else {
	        	  // The shift keeps the 1024 scale after dividing, e.g. degree 45 gives (724 <<
	        	  // 10) / 724 = 1024.
	        	  tanTable[i] = (sinTable[i] << 10) / cosTable[i];
	          }
	      }
	   }

   

    // Undoes any translation and resets the clip to the whole screen
    public static void applyTo(final Painter g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }

    /** Whether the point px, py lies in the rectangle x, y, width, height, its edges included. */
    public static boolean inRect(int x, int y, int width, int height, int px, int py) {
        // The right and bottom edges count as inside: x = 0 with width = 10 accepts px = 10. The
        // point comes last here, unlike pointInRect.
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static boolean pointInRect(final int px, final int py, final int x, final int y, final int width, final int height) {
        // The right and bottom edges are excluded, so x = 0 with width = 10 accepts px 0..9 only;
        // the point comes first here.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Splits s on every occurrence of str by recursion, putting each piece at its position counted
     * from n; the deepest call allocates the array once the total count is known. With n = 0,
     * "a,b,c" on "," fills [a, b, c], and "a," gives [a, ""]. The separator must be non-empty,
     * since an empty one is found at index 0 and the call recurses on the same string until the
     * stack overflows.
     */
    public static String[] splitParts(final String s, final String str, final int n) {
        final int index = s.indexOf(str);
        String[] array;
        int length;
        if (index >= 0) {
            array = splitParts(s.substring(str.length() + index), str, n + 1);
            length = index;
        }
        else {
            // Entries below n are left null, so callers usually pass n = 0.
            array = new String[n + 1];
            length = s.length();
        }
        array[n] = s.substring(0, length);
        return array;
    }

   
   
    // Sine values for 0..90 degrees, scaled by 1024
    private static short[] sinTable;
   
    // Cosine of an angle in degrees, scaled by 1024
    public static final int cos(final int angle) {
        int value = normalizeDegrees(angle);
        if (value >= 0 && value < 90) {
            // The four branches reflect one quarter of the table, e.g. 120 gives -cosTable[60] =
            // -512, 180 gives -1024 and 300 gives cosTable[60] = 512.
            value = cosTable[value];
        }
        else if (value >= 90 && value < 180) {
            value = -cosTable[180 - value];
        }
        else if (value >= 180 && value < 270) {
            value = -cosTable[value - 180];
        }
        else {
            value = cosTable[360 - value];
        }
        return value;
    }

    public static int randomInRange(final int min, final int max) {
        // min is inclusive and max exclusive, e.g. (3, 7) returns 3..6. max must exceed min, or
        // Random.nextInt throws IllegalArgumentException.
        return rnd.nextInt(max - min) + min;
    }

    
    public static Calendar getGmt7Calendar() {
        // A fixed offset of seven hours ahead of GMT, with no daylight-saving changes.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
    }

    /**
     * Same recursive algorithm and result as splitParts.
     */
    public static String[] splitParts2(final String s, final String str, final int n) {
        final int index = s.indexOf(str);
        String[] array;
        int length;
        if (index >= 0) {
            array = splitParts2(s.substring(str.length() + index), str, n + 1);
            length = index;
        }
        else {
            array = new String[n + 1];
            length = s.length();
        }
        array[n] = s.substring(0, length);
        return array;
    }

    public static int absValue(int n) {
        // Integer.MIN_VALUE has no positive counterpart, so negating it leaves it negative.
        if (n <= 0) {
            n = -n;
        }
        return n;
    }

    private static Random rnd;
    private static int[] tanTable;
    private static short[] cosTable;
  
    /**
     * Adds or subtracts 360 at most once, e.g. 400 gives 40 and -30 gives 330, but 720 gives 360,
     * which is outside 0..359.
     */
    public static final int normalizeDegrees(final int angle) {
        int value;
        if (angle >= 360) {
            value = angle - 360;
        }
        else {
            value = angle;
        }
        int result;
        if (value < 0) {
            result = value + 360;
        }
        else {
            result = value;
        }
        return result;
    }

    
    public static void clears(){
    	     // Each later call to sin, cos, atan2Deg or the random helpers throws
    	     // NullPointerException until the tables and rnd are rebuilt.
    	     rnd       = null;
    	     sinTable  = null;
    	     cosTable  = null;
    	     tanTable  = null;
    }
}
