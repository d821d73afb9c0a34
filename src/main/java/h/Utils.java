/*
 * Small shared helpers: random numbers from one class-wide Random, text formatting (durations,
 * thousands separators, substring replacement, splitting), and reading length-prefixed byte blocks
 * from streams. The static initializer creates the Random when the class loads, and clears() drops
 * it. After clears(), randomDigit and randomOffset need cinitclone() to run again before they can
 * be used. The three read methods all delegate to readBody and return null instead of throwing.
 */
package h;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class Utils {
	/**
	 * Shared by randomDigit and randomOffset; it is null after clears() until cinitclone() runs
	 * again.
	 */
	private static Random random;
	
	public static void cinitclone() {
		Utils.random = new Random();
	}
	
	public static int randomDigit() {
		// nextInt(9) yields 0..8, so 9 is never returned.
		return random.nextInt(9);
	}
	
	// Random value in the range -7..6
	public static int randomOffset() {
		return random.nextInt(14) - 7;
	}
	
	// Hands the URL to the platform, then closes the midlet whatever the outcome
	public static void openUrl(String url) {
		try {
			GameMidlet.instance.platformRequest(url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			GameMidlet.instance.notifyDestroyed();
		}
	}
	
	public static void sendSms(String port, short content){
		ConfirmScreen.show(port, "sms://".concat(String.valueOf(content)), new ScreenOption("", OptionStyle.current(), 88827, null), new ScreenOption("", OptionStyle.current(), 88828, null));
	}
	
	// Seconds as "mm:ss", "h'h'm'", or "d'd'h'h'" depending on size
	public static String formatDuration(int totalSeconds) {
		int days = 0;
		int minutes = 0;
		int hours = 0;
		// Example: 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so the result
		// is "1h2'"; 65 gives "01:05".
		int seconds = totalSeconds;
		if (totalSeconds >= 60) {
			minutes = (int) (totalSeconds / 60);
			seconds = (int) (totalSeconds % 60);
		}
		if (minutes >= 60) {
			hours = (int) (minutes / 60);
			minutes = (int) (minutes % 60);
		}
		int remainingHours = hours;
		// Strictly greater, so exactly 24 hours stays "24h0'", while 90000 seconds gives 25 hours
		// and "1d1h".
		if (hours > 24) {
			days = (int) (hours / 24);
			remainingHours = (int) (hours % 24);
		}
		String result = "";
		if (days > 0) {
			result += days + "d" + remainingHours + "h";
		} else if (remainingHours > 0) {
			result += remainingHours + "h" + minutes + "'";
		} else {
			result += (minutes > 9) ? minutes + "" : ("0" + minutes);
			result += ":";
			result += (seconds > 9) ? seconds + "" : ("0" + seconds);
		}
		return result;
	}
	
	public static String replaceAll(String str, String replacement, String replacement2) {
		StringBuffer buffer = new StringBuffer();
		// Replaces left to right without overlap, and the search restarts after each inserted
		// text; "aXbX" with "X" to "-" gives "a-b-".
		while (true) {
			int index = str.indexOf(replacement);
			if (index != -1) {
				buffer.append(str.substring(0, index) + replacement2);
				str = str.substring(index + replacement.length());
			} else {
				break;
			}
		}
		buffer.append(str);
		return buffer.toString();
	}
	
	// Inserts a '.' between every group of three digits, keeping a leading minus sign
	public static String formatThousands(String value) {
		String result = "", separator = "";
		if (value.equals(""))
			return result;
		String digits = value;
		if (value.charAt(0) == '-') {
			separator = "-";
			digits = value.substring(1);
		}
		for (int i = digits.length() - 1; i >= 0; i--) {
			// The digit's distance from the right end; a dot follows the digit at each multiple of
			// three beyond zero, so "-1234567" becomes "-1.234.567".
			if ((((digits.length() - 1) - i) % 3 == 0) && ((digits.length() - 1) - i > 0)) {
				result = digits.charAt(i) + "." + result;
			} else {
				result = digits.charAt(i) + result;
			}
		}
		result = separator + result;
		return result;
	}
	
	public static String[] splitString(String text, String delimiter) {
		String remaining = text;
		ElementList parts = new ElementList();
		int index = remaining.indexOf(delimiter);
		while (index >= 0) {
			parts.addElement(remaining.substring(0, index));
			remaining = remaining.substring(index + delimiter.length());
			index = remaining.indexOf(delimiter);
		}
		// The text after the last delimiter is always added, so the result has at least one
		// element; "a,,b," yields "a", "", "b", "".
		parts.addElement(remaining);
		String[] result = new String[parts.size()];
		if (parts.size() > 0) {
			for (int i = 0; i < parts.size(); i++) {
				result[i] = (String) parts.elementAt(i);
			}
		}
		return result;
	}
	
	// Reads exactly length bytes, growing the buffer only as data arrives
	private static byte[] readBody(InputStream in, int length) throws IOException {
		if (length < 0) {
			throw new IOException("Invalid length: " + length);
		}
		// The buffer is capped at 4096 bytes, so a large declared length does not allocate
		// everything before any data arrives; a length of 0 returns an empty array.
		byte[] chunk = new byte[Math.min(length, 4096)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop keeps reading until remaining
			// reaches zero.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	// Reads an int length followed by that many bytes; null on failure
	public static byte[] readPrefixedBytes(DataReader reader) {
		byte[] data;
		try {
			data = readBody(reader.input, reader.input.readInt());
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public static byte[] readBytes(DataReader reader) {
		byte[] data = null;
		try {
			data = readBody(reader.input, reader.input.readInt());
		} catch (EOFException ex) {
			data = null;
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public static byte[] readDataBytes(DataInputStream stream) {
		byte[] data = null;
		try {
			data = readBody(stream, stream.readInt());
		} catch (IOException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public static void clears() {
		random = null;
	}
	
	public Utils() {
	}
	
	static {
		// Runs once at class load, so random is ready before any static method is first called.
		Static.regClass(40);
		Utils.cinitclone();
	}
}
