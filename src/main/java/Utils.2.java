/*
 * Static helpers for a midlet: duration and number formatting, substring replace and split,
 * reading int-length-prefixed byte blocks from streams, small random values, SMS sending and URL
 * opening. One shared Random, created when the class loads, backs the two random methods; clears
 * drops it, so initRandom must run again before either is used. The readers all share readBlock
 * and differ only in how they report failures.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class Utils {
	private static Random random;
	static {
		Static.regClass(40);
		initRandom();
	}

	public static void initRandom() {

		random = new Random();

	}

	public static int randomDigit() {
		// Yields 0 to 8, since nextInt excludes its bound.
		return random.nextInt(9);
	}

	/**
	 * Carries seconds into minutes, hours and days, then shows only the two largest units, e.g.
	 * 90061 gives "1d1h", 3725 gives "1h2'" and 75 gives "01:15".
	 */
	public static String formatDuration(int duration) {
		int hours;
		int day;
		int minutes;
		int secs;
		String ret;
		secs = duration;
		minutes = 0;
		hours = 0;
		day = 0;
		if (secs >= 60) {
			minutes = secs / 60;
			secs = secs % 60;
		}
		if (minutes >= 60) {
			hours = minutes / 60;
			minutes = minutes % 60;
		}
		if (hours >= 24) {
			day = hours / 24;
			hours = hours % 24;
		}
		if (day > 0) {
			ret = "" + day;
			ret += "d";
			ret += hours;
			ret += "h";
		} else {
			if (hours > 0) {
				ret = "" + hours;
				ret += "h";
				ret += minutes;
				ret += "'";
			} else {
				ret = "";
				if (minutes > 9) {
					ret += minutes;
				} else {
					ret += "0";
					ret += minutes;
				}

				ret += ":";
				if (secs > 9) {
					ret += secs;
				} else {
					ret += "0";
					ret += secs;
				}
			}
		}

		return ret;
	}

	// Inserts a dot between every group of three digits, keeping a leading minus sign.
	public static String formatThousands(String num) {
		String ret = "";
		int len;
		String prefix = "";
		if (num.equals("")) {
			return "";
		}
		if (num.charAt(0) == '-') {
			prefix = "-";
			num = num.substring(1);
		}

		for (len = num.length() - 1; len >= 0; len--) {
			// The distance from the last digit decides where dots go, so "1234567" gives
			// "1.234.567".
			if ((((num.length() - 1) - len) % 3) == 0 && ((num.length() - 1) - len) > 0) {
				ret = num.charAt(len) + "." + ret;
			} else {
				ret = num.charAt(len) + ret;
			}
		}
		return prefix + ret;
	}

	public static String replace(String line, String oldString, String newString) {
		StringBuffer strBuff;
		int i;
		strBuff = new StringBuffer();
		for (;;) {
			i = line.indexOf(oldString);
			if (i == -1) {
				break;
			}
			// Scanning resumes after the match, so inserted text is never rescanned: replace("aa",
			// "a", "ab") gives "abab".
			strBuff.append(line.substring(0, i) + newString);
			line = line.substring(i + oldString.length());
		}
		strBuff.append(line);
		return strBuff.toString();
	}

	public static void sendSms(String userNumber, short smsPrice) {
		SmsSender.send(userNumber, "sms://".concat(String.valueOf(smsPrice)), new SmsTarget("", SmsNumbers.getNumber(), 88827, null),
				new SmsTarget("", SmsNumbers.getNumber(), 88828, null));
	}

	private static byte[] readBlock(InputStream in, int length) throws IOException {
		if (length < 0) {
			throw new IOException("negative length");
		}
		// The initial capacity is capped so a large length prefix does not allocate everything up
		// front.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 1024));
		byte[] chunk = new byte[1024];
		while (length > 0) {
			int n = in.read(chunk, 0, Math.min(length, chunk.length));
			// A stream that ends before length bytes arrive fails rather than returning a short
			// array.
			if (n < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			length -= n;
		}
		return out.toByteArray();
	}

	public static byte[] readBytes(StreamHolder stream) {
		byte[] buff = null;
		try {
			// The block is preceded by its length as an int.
			buff = readBlock(stream.stream, stream.stream.readInt());
		} catch (EOFException e) {
			buff = null;
		} catch (IOException e) {
			buff = null;
			e.printStackTrace();
		}
		return buff;
	}

	public static byte[] readBytes(DataInputStream stream) {
		byte[] buff = null;
		try {
			// EOFException is an IOException here, so end of stream is printed too before
			// returning null.
			buff = readBlock(stream, stream.readInt());
		} catch (IOException e) {
			buff = null;
			e.printStackTrace();
		}
		return buff;
	}

	public static String[] split(String original, String separator) {
		ObjectVector nodes = new ObjectVector();
		int index = original.indexOf(separator);
		while (index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		// The remainder is always added, so "a,,b," split on "," gives "a", "", "b", "".
		nodes.addElement(original);
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}
		}
		return result;
	}

	public static int randomOffset() {
		// Yields -7 to 6.
		return random.nextInt(14) - 7;
	}

	// Asks the platform to open the URL, then closes the midlet in every case.
	public static void openUrl(String url) {
		try {
			GameMidlet.midlet.platformRequest(url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			GameMidlet.midlet.notifyDestroyed();
		}
	}

	public static byte[] readBytesSafe(StreamHolder stream) {
		byte[] buffer = null;
		try {
			buffer = readBlock(stream.stream, stream.stream.readInt());
		} catch (IOException e) {
			buffer = null;
			e.printStackTrace();
		}
		return buffer;
	}

	public static void clears() {
		// Both random helpers fail until initRandom is called again.
		random = null;

	}
}
