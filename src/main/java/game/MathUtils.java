/*
 * Fixed-point trigonometry, integer math, random numbers, text splitting and countdown formatting
 * as static helpers. Angles are whole degrees and trig results are scaled by 1024. Only the sine
 * table and the random source are set up when the class loads, so buildTrigTables must run before
 * cos or atan2. Calling clears drops all of this shared state.
 */
package game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtils {
   private static Random random;
   // Sine of 0..90 degrees, scaled by 1024
   private static short[] sinTable;
   // Cosine of 0..90 degrees, scaled by 1024
   private static short[] cosTable;
   // Tangent of 0..90 degrees, scaled by 1024
   private static int[] tanTable;

   // Integer square root by Newton's method
   public static int intSqrt(int value) {
      // Zero and negative input both return 0.
      if(value > 0) {
         int guess = (value + 1) / 2;

         // Each step averages the guess with value/guess. The loop stops once the guess no longer
         // shrinks. For 10: 5, then 3, then (3+3)/2=3, so it returns 3.
         do {
            int next = (guess + value / guess) / 2;
            if(next >= guess) {
               return guess;
            }

            guess = next;
         } while(true);
      } else {
         return 0;
      }
   }

   public static int nextRandom(int bound) {
      return random.nextInt(bound);
   }

   public static final int sin(int degrees) {
      int result;
      // After normalizing, each quadrant mirrors back onto the 0..90 table. For example, 120 reads
      // entry 60, and 300 reads entry 60 negated.
      if((degrees = normalizeDegrees(degrees)) >= 0 && degrees < 90) {
         result = sinTable[degrees];
      } else if(degrees >= 90 && degrees < 180) {
         result = sinTable[180 - degrees];
      } else if(degrees >= 180 && degrees < 270) {
         result = -sinTable[degrees - 180];
      } else {
         result = -sinTable[360 - degrees];
      }

      return result;
   }

   public static final int cos(int degrees) {
      int result;
      // Uses the same quadrant folding as sin, but cosine is negative in the second and third
      // quadrants.
      if((degrees = normalizeDegrees(degrees)) >= 0 && degrees < 90) {
         result = cosTable[degrees];
      } else if(degrees >= 90 && degrees < 180) {
         result = -cosTable[180 - degrees];
      } else if(degrees >= 180 && degrees < 270) {
         result = -cosTable[degrees - 180];
      } else {
         result = cosTable[360 - degrees];
      }

      return result;
   }

   // Angle in degrees (0..359) of the vector (x, y), looked up in the tangent table
   public static final int atan2(int x, int y) {
      // A zero x is handled separately to avoid dividing by zero. It gives 90 for positive y and
      // 270 for zero or negative y.
      if(x != 0) {
         // The slope is scaled by 1024 to match the tangent table, and its sign is dropped; the
         // quadrant is restored below.
         int ratio = Math.abs((y << 10) / x);
         int index = 0;

         int angle;
         while(true) {
            // Finds the first degree whose tangent is at least the ratio. Entry 90 holds
            // Integer.MAX_VALUE, so once the tables are built the scan stops there at the latest.
            if(index <= 90) {
               if(tanTable[index] < ratio) {
                  ++index;
                  continue;
               }

               angle = index;
               break;
            }

            angle = 0;
            break;
         }

         // The first-quadrant angle is mapped by the signs of x and y. For x=-1, y=1: the ratio is
         // 1024, which matches entry 45, and the result is 180-45=135.
         int adjusted = angle;
         if(y >= 0) {
            adjusted = angle;
            if(x < 0) {
               adjusted = 180 - angle;
            }
         }

         angle = adjusted;
         if(y < 0) {
            angle = adjusted;
            if(x < 0) {
               angle = adjusted + 180;
            }
         }

         index = angle;
         if(y < 0) {
            index = angle;
            if(x >= 0) {
               return 360 - angle;
            }
         }

         return index;
      } else {
         return y > 0?90:270;
      }
   }

   public static int distance(int x1, int y1, int x2, int y2) {
      // Returns the Euclidean distance, truncated toward zero.
      return (int)Math.sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
   }

   public static DataInputStream openResource(String path) {
      InputStream input;
      // Class.getResourceAsStream on String's class resolves relative paths against java.lang, so
      // callers need a path starting with "/". It returns null when the resource is missing.
      if((input = "".getClass().getResourceAsStream(path)) != null) {
         return new DataInputStream(input);
      } else {
         return null;
      }
   }

   public static String formatTimeLeft(long startTime, int duration) {
      // Computes the whole seconds left until startTime plus duration, in milliseconds. If that
      // time has passed, the result is an empty string.
      long totalSeconds = (duration + startTime - System.currentTimeMillis()) / 1000L;
      if(totalSeconds <= 0L) {
         return "";
      }

      long days = 0L;
      long hours = 0L;
      long minutes = totalSeconds / 60L;
      long seconds = totalSeconds;
      // Only the two largest units are kept. For 90061 s this gives 1 day and 1 hour, producing
      // "1d01h".
      if(totalSeconds >= 86400L) {
         days = totalSeconds / 86400L;
         hours = totalSeconds % 86400L / 3600L;
      } else if(totalSeconds >= 3600L) {
         hours = totalSeconds / 3600L;
         minutes = totalSeconds % 3600L / 60L;
      } else if(totalSeconds >= 60L) {
         seconds = totalSeconds % 60L;
      }

      if(days > 0L) {
         if(hours < 1L) {
            return new StringBuffer().append(days).append("d").toString();
         } else if(hours < 10L) {
            return new StringBuffer().append(days).append("d0").append(hours).append("h").toString();
         } else {
            return new StringBuffer().append(days).append("d").append(hours).append("h").toString();
         }
      } else if(hours > 0L) {
         // Zero minutes drops the second unit, so 3600 s gives "1h". With 3725 s, 2 minutes gives
         // "1h02m".
         if(minutes < 1L) {
            return new StringBuffer().append(hours).append("h").toString();
         } else if(minutes < 10L) {
            return new StringBuffer().append(hours).append("h0").append(minutes).append("m").toString();
         } else {
            return new StringBuffer().append(hours).append("h").append(minutes).append("m").toString();
         }
      } else if(minutes > 0L) {
         if(seconds >= 10L) {
            return new StringBuffer().append(minutes).append("m").append(seconds).append("s").toString();
         } else {
            return new StringBuffer().append(minutes).append("m0").append(seconds).append("s").toString();
         }
      } else if(seconds < 10L) {
         return new StringBuffer("0").append(seconds).append("s").toString();
      } else {
         return new StringBuffer().append(seconds).append("s").toString();
      }
   }

   public static void buildTrigTables() {
      // Each cosine entry reuses the sine of the complementary angle. The tangent is sine over
      // cosine, scaled by 1024. At 90 the cosine is 0, so Integer.MAX_VALUE stands in for it.
      cosTable = new short[91];
      tanTable = new int[91];

      for(int degrees = 0; degrees <= 90; ++degrees) {
         cosTable[degrees] = sinTable[90 - degrees];
         if(cosTable[degrees] == 0) {
            tanTable[degrees] = Integer.MAX_VALUE;
         } else {
            tanTable[degrees] = (sinTable[degrees] << 10) / cosTable[degrees];
         }
      }

   }

   public static void transform(Vector2 target) {
      // Offsets the target by the negation of its own getX/getY. Its bounds are then set to the
      // layout size, starting at 0,0.
      target.translate(-target.getX(), -target.getY());
      target.setBounds(0, 0, Layout.WIDTH, Layout.HEIGHT);
   }

   public static boolean contains(int px, int py, int x, int y, int width, int height) {
      // Left and top edges count as inside; right and bottom edges do not.
      return px >= x && px < x + width && py >= y && py < y + height;
   }

   /**
    * Callers start with index 0. Each recursion handles the rest of the text after the next
    * separator. The deepest call sizes the array, and parts are filled in on the way back. For
    * example, "a,b,,c" split on "," gives a, b, an empty string and c.
    */
   public static String[] split(String text, String separator, int index) {
      int end;
      String[] parts;
      if((end = text.indexOf(separator)) >= 0) {
         parts = split(text.substring(separator.length() + end), separator, index + 1);
      } else {
         parts = new String[index + 1];
         end = text.length();
      }

      parts[index] = text.substring(0, end);
      return parts;
   }

   public static int randomRange(int min, int max) {
      // min is inclusive and max is exclusive. Random.nextInt throws if max is not greater than
      // min.
      return random.nextInt(max - min) + min;
   }

   public static Calendar gmt7Calendar() {
      // Uses a fixed offset of seven hours ahead of GMT.
      return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
   }

   public static String[] splitAlt(String text, String separator, int index) {
      int end;
      String[] parts;
      if((end = text.indexOf(separator)) >= 0) {
         parts = splitAlt(text.substring(separator.length() + end), separator, index + 1);
      } else {
         parts = new String[index + 1];
         end = text.length();
      }

      parts[index] = text.substring(0, end);
      return parts;
   }

   public static int absInt(int value) {
      if(value <= 0) {
         value = -value;
      }

      return value;
   }

   public static final int normalizeDegrees(int degrees) {
      // Only one wrap is applied, so only input in -360..719 lands in 0..359.
      if(degrees >= 360) {
         degrees -= 360;
      }

      if(degrees < 0) {
         degrees += 360;
      }

      return degrees;
   }

   public static void clears() {
      // After this call, cos, atan2, the random helpers and sin all fail until cinitclone and
      // buildTrigTables run again.
      random = null;
      sinTable = null;
      cosTable = null;
      tanTable = null;
   }

   static {
      Static.regClass(17);
      // Class loading sets up the sine table and the random source, but not the cosine or tangent
      // tables.
      cinitclone();
   }

   public static void cinitclone() {
      sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
      random = new Random();
   }
}
