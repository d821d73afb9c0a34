/*
 * Integer math, text and resource helpers, with angles in whole degrees and trig values scaled so
 * that 1024 stands for 1.0. The static block fills the sine table and the shared Random through
 * cinitclone. buildTables must then be called before cos or atan2, since it derives the cosine and
 * tangent tables from the sine table. clears drops all tables and the Random, so the trig and
 * random methods throw NullPointerException until both setup methods run again. Splitting,
 * countdown formatting and geometry helpers use no shared state.
 */
package app.io3;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class Util {

   private static int[] tanTable;
   static {
      Static.regClass(17);
      cinitclone();
   }
   private static short[] sineTable, cosTable;
   private static Random random;
   
   /**
    * Newton steps stop once a guess no longer goes down, giving the floor root.
    * Zero and negative inputs give 0.
    */
   public static int isqrt(int paramInt) {
      int i = 0;
      if (paramInt > 0) {
         i = (paramInt+1)/2;
         while (true) {
            // Newton step; for 10 the guesses go 5, 3, then 3 again, so 3 is returned.
            int j = (i+paramInt/i)/2;
            if (j >= i)
               return i;
            i = j;
         }
      }
      return i;
   }

   /**
    * Returns a value in [0, ceil); Random.nextInt throws IllegalArgumentException unless ceil is
    * positive.
    */
   public static int nextInt(int ceil) {
		return random.nextInt(ceil);
	}

   public static final int sin(int paramInt) {
        // Only 0 to 89 read the table directly; the other quadrants mirror into it, so sin(150)
        // reads entry 30 (512) and sin(300) gives -entry 60 (-887).
        int i = normalizeDegrees(paramInt);

        if ((i >= 0) && (i < 90))
            return sineTable[i];

        if ((i >= 90) && (i < 180))
            return sineTable[(180 - i)];

        if ((i >= 180) && (i < 270))
            return -sineTable[(i - 180)];

        return -sineTable[(360 - i)];
    }

   /**
    * paramInt1 acts as the x part and paramInt2 as the y part; the result is 0 to 359 degrees.
    */
   public static final int atan2(int paramInt1, int paramInt2) {
      int i = 90;
      if (paramInt1 != 0) {
         // The y/x ratio scaled by 1024, for matching against tanTable.
         int j = Math.abs((paramInt2 << 10) / paramInt1);
         int m;
         // Picks the first degree whose tangent reaches the ratio; atan2(-1, 1) gives ratio 1024,
         // tanTable[44] is 987 and tanTable[45] is 1024, so m is 45 and the quadrant steps below
         // turn it into 135.
         for (m = 0; ; m++) {
            if (m <= 90) {
               if (tanTable[m] >= j) {
                  break;
               }
            } else {
               m = 0;
               break;
            }
         }
         int n = m;
         if ((paramInt2 >= 0) && (paramInt1 < 0)) {
            n = 180 - m;
         }
         m = n;
         if ((paramInt2 < 0) && (paramInt1 < 0)) {
            m = n + 180;
         }
         i = m;
         if ((paramInt2 < 0) && (paramInt1 >= 0)) {
            i = 360 - m;
         }
      } else if (paramInt2 <= 0) {
         i = 270;
      }
      return i;
   }

   public static int distance(int x1, int y1, int x2, int y2) {
      return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));      
   }

   public static DataInputStream openResource(String name) {
      // Looks the name up through the String class and gives null when no such resource exists.
      InputStream is = "".getClass().getResourceAsStream(name);
      return is != null ? new DataInputStream(is) : null;
   }

   public static String formatRemaining(long endTime, int serverTime) {
      long timeMillis = System.currentTimeMillis();
      // All three values are in milliseconds, so serverTime shifts the deadline before the
      // whole-second division.
      long remainingSeconds = (serverTime+endTime-timeMillis)/1000;

      String retStr = "";
      long day = 0L, d_hour = 0L, m_time;
      // A deadline already reached gives the empty string.
      if (remainingSeconds > 0) {
         if (remainingSeconds >= 86400L) {
            day = remainingSeconds / 86400L;
            d_hour = remainingSeconds%86400L/3600L;
            remainingSeconds = remainingSeconds%86400L;
         } else if (remainingSeconds >= 3600L) {
            d_hour = remainingSeconds / 3600L;
            remainingSeconds = remainingSeconds%3600L;
         }
         m_time = remainingSeconds/60L;
         // seconds left over after the whole minutes
         remainingSeconds = remainingSeconds%60L;

         // Only the two largest units are shown, and the smaller one gets a leading zero when
         // below 10: 90061 seconds gives "1d01h", 3725 gives "1h02m". A zero smaller unit is
         // dropped, except that seconds always show after minutes.
         if (day > 0) {
            if (day >= 10) {
               if (d_hour < 1) {
                  retStr = day+"d";
               } else if (d_hour < 10) {
                  retStr = day+"d0"+d_hour+"h";
               } else {
                  retStr = day+"d"+d_hour+"h";
               }
            } else if (day < 10) {
               if (d_hour < 1) {
                  retStr = day+"d";
               } else if (d_hour < 10) {
                  retStr = day+"d0"+d_hour+"h";
               } else {
                  retStr = day+"d"+d_hour+"h";
               }
            }
         } else if (d_hour > 0) {
            if (d_hour >= 10) {
               if (m_time < 1) {
                  retStr = d_hour+"h";
               } else if (m_time < 10) {
                  retStr = d_hour+"h0"+m_time+"m";
               } else {
                  retStr = d_hour+"h"+m_time+"m";
               }
            } else if (d_hour < 10) {
               if (m_time < 1) {
                  retStr = d_hour+"h";
               } else if (m_time < 10) {
                  retStr = d_hour+"h0"+m_time+"m";
               } else {
                  retStr = d_hour+"h"+m_time+"m";
               }
            }
         } else if (m_time > 0) {
            if (m_time >= 10) {
               if (remainingSeconds >= 10) {
                  retStr = m_time+"m"+remainingSeconds+"s";
               } else if (remainingSeconds < 10) {
                  retStr = m_time+"m"+"0"+remainingSeconds+"s";
               }
            } else if (m_time < 10) {
               if (remainingSeconds >= 10) {
                  retStr = m_time+"m"+remainingSeconds+"s";
               } else if (remainingSeconds < 10) {
                  retStr = m_time+"m"+"0"+remainingSeconds+"s";
               }
            }
         } else if (remainingSeconds < 10) {
            retStr = "0" + remainingSeconds + "s";
         } else {
            retStr = remainingSeconds + "s";
         }
      }
      return retStr;
   }

   /**
    * Leaves every table and the Random null; cinitclone and buildTables restore them.
    */
   public static void clears() {
      random = null;
      sineTable = null;
      cosTable = null;
      tanTable = null;

   }

   public static void cinitclone() {
	   // 91 entries for 0 to 90 degrees, scaled by 1024.
	   sineTable = new short[] {
         0,    18,   36,   54,   71,   89,   107,  125,  143,  160,
         178,  195,  213,  230,  248,  265,  282,  299,  316,  333,
         350,  367,  384,  400,  416,  433,  449,  465,  481,  496,
         512,  527,  543,  558,  573,  587,  602,  616,  630,  644,
         658,  672,  685,  698,  711,  724,  737,  749,  761,  773,
         784,  796,  807,  818,  828,  839,  849,  859,  868,  878,
         887,  896,  904,  912,  920,  928,  935,  943,  949,  956,
         962,  968,  974,  979,  984,  989,  994,  998,  1002, 1005,
         1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
         1024
   };

    random = new Random();
	}

   public static void buildTables() {
      cosTable = new short[91];
      tanTable = new int[91];
      int i = 0;
      while (i <= 90) {
         // Cosine of i is the sine of 90 - i, so cosTable[90] is 0.
         cosTable[i] = sineTable[(90 - i)];
         if (cosTable[i] == 0) {
            // At 90 degrees the cosine is zero, so the tangent is capped instead of dividing by
            // zero.
            tanTable[i] = Integer.MAX_VALUE;
         } else {
            // Tangent scaled by 1024, the same scale atan2 gives its ratio.
            tanTable[i] = (sineTable[i] << 10) / cosTable[i];
         }
         i++;
      }
   }

   // Resets the translation and clips to the whole screen.
   public static void transform(GraphicsWrapper g) {
      g.translate(
            -g.getTranslateX(),
            -g.getTranslateY());
            g.setClip(0, 0, ScreenSize.width,
                                 ScreenSize.height);
   }
  
   /**
    * cos(120) folds to -cosTable[60], which is -512.
    */
   public static final int cos(int paramInt) {
      int i = normalizeDegrees(paramInt);
      if ((i >= 0) && (i < 90)) {
         return cosTable[i];
      }
      if ((i >= 90) && (i < 180)) {
         return -cosTable[(180 - i)];
      }
      if ((i >= 180) && (i < 270)) {
         return -cosTable[(i - 180)];
      }
      return cosTable[(360 - i)];
   }

   public static int randomRange(int aLow, int aHigh) {
      Random lGenerator = random;
      int lRange = aHigh - aLow;
      // Result lies in [aLow, aHigh); aHigh must be greater than aLow, or Random.nextInt throws.
      int lresult = lGenerator.nextInt(lRange) + aLow;
      return lresult;
   }


   public static Calendar gmtCalendar() {
      // A fixed UTC+7 offset, whatever the device zone.
      TimeZone tz = TimeZone.getTimeZone("GMT+7");
      return Calendar.getInstance(tz);
   }


   public static String[] splitAlt(String s, String delimiter, int position) {
      // Each delimiter found recurses on the rest with the next position; the last piece sizes the
      // array. split("a,b,c", ",", 0) fills [2]="c", then [1]="b", then [0]="a". An empty
      // delimiter is always found at 0, so the recursion never ends.
      int loc = s.indexOf(delimiter);

      String[] results;

      if (loc >= 0) {
         results = splitAlt(s.substring(delimiter.length()+loc), delimiter, position + 1);
      } else {
         // Slots below the starting position stay null, so callers pass 0 for a full result.
         results = new String[position + 1];
         loc = s.length();

      }
      results[position] = s.substring(0, loc);
      return results;
   }

	public static int abs(int a) {
		if (a > 0)
			return a;
		else
			return -a;
	}
   
   /**
    * Only one turn is added or removed, so inputs from -360 to 719 land in 0 to 359.
    */
   public static final int normalizeDegrees(int paramInt) {
      int i = paramInt;
      if (i >= 360)
         i -= 360;
      paramInt = i;
      if (paramInt < 0)
         paramInt = i + 360;
      return paramInt;
   }

   /**
    * x2 and y2 are a width and height; the left and top edges are inside, the right and bottom
    * edges are not.
    */
   public static boolean inRect(int x, int y, int x1, int y1, int x2, int y2) {
		return x >= x1 && x < x2+x1 && y >= y1 && y < y2+y1;
	}

   public static String[] split(String s, String delimiter, int position) {
      int loc = s.indexOf(delimiter);

      String[] results;

      // Same recursion as splitAlt: "a,,b" gives "a", "", "b", and a trailing delimiter gives a
      // trailing empty piece.
      if (loc >= 0) {
         results = split(s.substring(delimiter.length()+loc), delimiter, position + 1);
      } else {
         results = new String[position + 1];
         loc = s.length();

      }
      results[position] = s.substring(0, loc);
      return results;
   }
}
