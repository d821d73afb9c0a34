/*
 * Fixed-point trigonometry, random numbers, string splitting, countdown formatting and small
 * geometry helpers shared through static state. The static initializer fills the sine table and
 * the random generator via cinitclone, but fillTrigTables must run afterwards before cos or angle
 * are used, since it derives the cosine and tangent tables from the sine table. Sines and cosines
 * are integers scaled by 1024. Calling clears nulls every table and the generator, so the helpers
 * that read them need cinitclone and fillTrigTables to run again.
 */
package game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil {
	/**
	 * Shared by randomInt and randomRange, created in cinitclone.
	 */
	private static Random random;
	// Sine of 0..90 degrees, scaled by 1024
	private static short[] sinTable;
	// Cosine of 0..90 degrees, scaled by 1024
	private static short[] cosTable;
	// Tangent of 0..90 degrees, scaled by 1024
	private static int[] tanTable;

	static {
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone() {
		sinTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698,
				711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022,
				1023, 1023, 1024, 1024 };

		random = new Random();
	}

	// Integer square root by Newton's iteration
	public static int integerSqrt(int n) {
		int i = 0;

		if (n > 0) {
			// Starts from (n + 1) / 2 and stops when the next estimate no longer shrinks; for n =
			// 10: 5, then 3, then 3 again, giving 3. Zero or negative n returns 0.
			for (i = (n + 1) / 2;;) {
				int j;

				j = (i + n / i) / 2;

				if (j >= i) {
					break;
				}

				i = j;
			}
		}

		return i;
	}

	public static int randomInt(int s) {
		return random.nextInt(s);
	}

	public static final int sin(int angle) {
		// Folds the angle into the first quadrant with a sign, e.g. sin(210) reads sinTable[30]
		// and returns -512.
		angle = normalizeAngle(angle);
		if (angle >= 0 && angle < 90) {
			return (int) sinTable[angle];
		} else if (angle >= 90 && angle < 180) {
			return (int) sinTable[180 - angle];
		} else if (angle >= 180 && angle < 270) {
			return -((int) sinTable[angle - 180]);
		} else {
			return -((int) sinTable[360 - angle]);
		}
	}

	// Angle in degrees (0..359) of the vector (dx, dy), looked up in the tangent table
	public static final int angle(int dx, int dy) {
		int result = 90;

		if (dx != 0) {
			// Scales dy/dx by 1024 to match tanTable, then scans for the first entry at or above
			// it; for dx = -1, dy = 1 the ratio is 1024, found at index 45, and the dx < 0 branch
			// turns it into 135.
			int ratio = Math.abs((dy << 10) / dx);
			int index = 0;
			int degrees = 0;

			do {
				if (index > 90) {
					degrees = 0;
					break;
				}

				if (tanTable[index] >= ratio) {
					degrees = index;
					break;
				}

				index++;
			} while (true);

			if ((dy >= 0) && ((dx < 0))) {
				degrees = 180 - degrees;
			}

			if ((dy < 0) && ((dx < 0)))
				degrees += 180;

			result = degrees;

			// Below the x axis with dx >= 0 the angle is mirrored to 360 - degrees.
			if (dy < 0) {
				result = degrees;

				if (dx >= 0)
					result = 360 - degrees;
			}
		} else {
			// A vertical vector gives 90 when dy is positive, otherwise 270, including dy = 0.
			if (dy > 0)
				result = 90;
			else
				result = 270;
		}

		return result;
	}

	public static int distance(int x1, int y1, int x2, int y2) {
		return (int) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static DataInputStream readResource(String name) {
		InputStream is = "".getClass().getResourceAsStream(name);
		// Returns null when the resource cannot be found.
		DataInputStream dis = (is == null) ? null : new DataInputStream(is);
		return dis;
	}

	public static String formatTimeLeft(long time, int addTime) {
		String result = "";
		// time + addTime is a deadline in milliseconds; the remaining whole seconds drive the
		// format, and a deadline already reached gives an empty string.
		long timeLeft = (time + addTime - System.currentTimeMillis()) / 1000;
		if (timeLeft <= 0) {
			return "";
		} else {
			long days = 0;
			long hours = 0;
			long minutes = timeLeft / 60;

			if (timeLeft >= (86400)) {
				days = timeLeft / 86400;
				hours = timeLeft % 86400 / 3600;
			} else {
				if (timeLeft >= (3600)) {
					hours = timeLeft / 3600;
					minutes = timeLeft % 3600 / 60;
				} else {
					if (timeLeft >= (60)) {
						// Under an hour, timeLeft is cut to the seconds part, so 125 s shows as
						// 2m05s; 3725 s shows as 1h02m and 90000 s as 1d01h, with the second unit
						// padded to two digits.
						timeLeft = timeLeft % 60;
					}
				}
			}

			if (days > 0) {
				if (days >= 10) {
					if (hours < 1) {
						result = days + "d";
					} else if (hours < 10) {
						result = days + "d0" + hours + "h";
					} else {
						result = days + "d" + hours + "h";
					}

				} else if (days < 10) {
					if (hours < 1) {
						result = days + "d";
					} else if (hours < 10) {
						result = days + "d0" + hours + "h";
					} else {
						result = days + "d" + hours + "h";
					}
				}
			} else {
				if (hours > 0) {
					if (hours >= 10) {
						if (minutes < 1) {
							result = hours + "h";
						} else if (minutes < 10) {
							result = hours + "h0" + minutes + "m";
						} else {
							result = hours + "h" + minutes + "m";
						}
					} else if (hours < 10) {
						if (minutes < 1) {
							result = hours + "h";
						} else if (minutes < 10) {
							result = hours + "h0" + minutes + "m";
						} else {
							result = hours + "h" + minutes + "m";
						}
					}
				} else {
					if (minutes > 0) {
						if (minutes >= 10) {
							if (timeLeft >= 10) {
								result = minutes + "m" + timeLeft + "s";
							} else if (timeLeft < 10) {
								result = minutes + "m0" + timeLeft + "s";
							}
						} else if (minutes < 10) {
							if (timeLeft >= 10) {
								result = minutes + "m" + timeLeft + "s";
							} else if (timeLeft < 10) {
								result = minutes + "m0" + timeLeft + "s";
							}
						}
					} else {
						if (timeLeft < 10) {
							// Under a minute only seconds show, padded: 7 s gives 07s.
							result = new StringBuffer("0").append(timeLeft).append("s").toString();
						} else {
							result = new StringBuffer().append(timeLeft).append("s").toString();
						}
					}
				}
			}
			return result;
		}
	}

	public static void fillTrigTables() {
		cosTable = new short[91];
		tanTable = new int[91];

		for (int i = 0; i <= 90; i++) {
			// Cosine is the sine table read backwards; at 90 degrees it is 0, so tan is set to
			// Integer.MAX_VALUE instead of dividing.
			cosTable[i] = sinTable[90 - i];
			if (cosTable[i] == 0)
				tanTable[i] = Integer.MAX_VALUE;
			else
				tanTable[i] = ((int) sinTable[i] << 10) / (int) cosTable[i];
		}
	}

	public static void recenter(Sprite sprite) {
		// Moves the sprite by the negative of its own position and sets its bounds to the screen
		// size.
		sprite.setLocation(-sprite.getX(), -sprite.getY());
		sprite.setBounds(0, 0, Screen.WIDTH, Screen.HEIGHT);
	}

	public static boolean contains(int px, int py, int x, int y, int width, int height) {
		// Half-open test: the right and bottom edges are outside, so (10, 5) is not inside a
		// 10-wide box at x = 0.
		return (px >= x) && (px < x + width) && (py >= y) && (py < y + height);
	}

	public static String[] splitString(String text, String separator, int paramsLen) {
		String[] resParam = null;
		int ind = text.indexOf(separator);

		if (ind >= 0) {
			String nextText = text.substring(ind + separator.length());
			// Each level passes on how many pieces came before it; the last level allocates the
			// array, and each level fills its own slot on the way back. Called with 0, "a,b" gives
			// {"a", "b"}, and a trailing separator adds an empty last piece.
			resParam = splitString(nextText, separator, paramsLen + 1);
		} else {
			ind = text.length();
			resParam = new String[paramsLen + 1];
		}

		resParam[paramsLen] = text.substring(0, ind);
		return resParam;
	}

	public static final int cos(int angle) {
		angle = normalizeAngle(angle);

		if (angle >= 0 && angle < 90) {
			return cosTable[angle];
		} else if (angle >= 90 && angle < 180) {
			// Second and third quadrants are negative, e.g. cos(120) is -cosTable[60], which is
			// -512.
			return -cosTable[180 - angle];
		} else if (angle >= 180 && angle < 270) {
			return -cosTable[angle - 180];
		} else {
			return cosTable[360 - angle];
		}

	}

	public static int randomRange(int min, int max) {
		// min is inclusive and max exclusive; max must be greater than min or nextInt throws.
		return random.nextInt(max - min) + min;
	}

	public static Calendar getCalendar() {
		// Always uses the fixed GMT+7 zone, whatever the device zone is.
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));

	}

	public static String[] splitStringAlt(String text, String separator, int paramsLen) {
		String[] resParam = null;
		int ind = text.indexOf(separator);

		if (ind >= 0) {
			String nextText = text.substring(ind + separator.length());
			// Same recursion and result shape as splitString.
			resParam = splitStringAlt(nextText, separator, paramsLen + 1);
		} else {
			ind = text.length();
			resParam = new String[paramsLen + 1];
		}

		resParam[paramsLen] = text.substring(0, ind);
		return resParam;
	}

	public static int abs(int value) {
		return value <= 0 ? -value : value;
	}

	public static final int normalizeAngle(int angle) {
		// Adds or subtracts 360 only once, so the result falls in 0..359 only for inputs from -360
		// to 719.
		if (angle >= 360)
			angle -= 360;

		if (angle < 0)
			angle += 360;

		return angle;
	}

	public static void clears() {
		random = null;
		sinTable = null;
		cosTable = null;
		tanTable = null;
	}
}
