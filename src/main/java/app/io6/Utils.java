/*
 * Static helpers for a midlet: a shared Random for small random values, formatting of durations
 * and dot-grouped numbers, string replace and split, SMS sending, reading length-prefixed byte
 * blocks and opening a URL. The Random is the only shared state; it is created when the class
 * loads, and clears drops it, so cinitclone must run again before randomOffset or nextDigit is
 * called. Each byte reader takes a four-byte int count, reads exactly that many bytes, and returns
 * null instead of throwing on failure.
 */
package app.io6;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Utils {

	private static Random random;

	static {
		// Registration with Static runs before the Random is made, and both happen once, when the
		// class first loads.
		Static.regClass(40);
		cinitclone();
	}
	
	public static void cinitclone() {
		random = new Random();
	}
	
	public static void clears() {
		random = null;
	}
	
	public static int randomOffset() {
		// nextInt(14) gives 0..13, so the result lies in -7..6.
		int offset = random.nextInt(14) - 7;
		return offset;
	}
	
	public static int nextDigit() {
		// Yields 0..8, never 9.
		return random.nextInt(9);
	}
	
	public static String formatDuration(int duration) {
		int sec, min, hour, day;
		
		min = 0;
		hour = 0;
		day = 0;
		
		sec = duration;
		if (duration >= 60) {
			min = duration / 60;
			sec = duration % 60;
		}
		if (min >= 60) {
			hour = min / 60;
			min = min % 60;
		}
		// Only more than 24 hours turns into days: 86400 seconds gives 1440 minutes, then 24
		// hours, and prints "24h0'".
		if (hour > 24) {
			day = hour / 24;
			hour = hour % 24;
		}
		String str = null;
		// Each branch shows two units: days and hours, hours and minutes, or zero-padded mm:ss,
		// such as 125 seconds giving "02:05".
		if (day > 0) {
			str = day + "d";
			str += hour + "h";
		} else
		if (hour > 0) {
			str = hour + "h";
			str += min + "\'";
		} else {
			str = "";
			if (min > 9)
				str += min;
			else
				str += "0" + min;
			str += ":";
			if (sec > 9)
				str += sec;
			else
				str += "0" + sec;
		}
		return str;
	}
	
	public static String formatThousands(String str) {
		String result = "";
		String prefix = "";
		if (str.equals(""))
			return "";
		if (str.charAt(0) == '-') {
			prefix = "-";
			str = str.substring(1);
		}
		// j counts digits from the right, so a dot goes before every third one: "-1234567" becomes
		// "-1.234.567".
		for (int i = str.length() - 1; i >= 0; i--) {
			int j = str.length() - 1 - i;
			if (j % 3 == 0 && j > 0)
				result = str.charAt(i) + "." + result;
			else
				result = str.charAt(i) + result;
		}
		return prefix + result;
	}
	
	public static String replaceAll(String str, String from, String to) {
		StringBuffer result = new StringBuffer();
		int pos;
		// Each pass copies the text before the match plus the replacement and keeps only the rest,
		// so "a-b-c" with "-" to "+" gives "a+b+c".
		while ((pos = str.indexOf(from)) != -1) {
			result.append(str.substring(0, pos) + to);
			str = str.substring(pos + from.length());
		}
		result.append(str);
		return result.toString();
	}
	
	public static void sendSms(String message, short port) {
		// Both targets use the configured phone number and differ only in their numeric field.
		SmsClient.sendMessage(
			message,
			"sms://" + port,
			new SmsTarget("", Config.phoneNumber(), 88827, null),
			new SmsTarget("", Config.phoneNumber(), 88828, null)
		);
	}
	
	public static byte[] readBytes(ByteSource bs) {
		try {
			int length = bs.input.readInt();
			if (length < 0)
				throw new IOException("Negative length: " + length);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The buffer is capped at 4096 and shrunk for the last chunk, so no read consumes
			// bytes past this block; a zero length yields an empty array.
			byte[] buf = new byte[Math.min(length, 4096)];
			while (out.size() < length) {
				if (buf.length > length - out.size())
					buf = new byte[length - out.size()];
				int n = bs.input.read(buf);
				// An early end of stream ends in null, and only this variant returns it without
				// printing a stack trace.
				if (n < 0)
					throw new EOFException();
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (EOFException ex) {
		} catch (IOException ex) { ex.printStackTrace(); }
		return null;
	}
	
	public static byte[] readBytesFrom(ByteSource bs) {
		try {
			int length = bs.input.readInt();
			if (length < 0)
				throw new IOException("Negative length: " + length);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[Math.min(length, 4096)];
			while (out.size() < length) {
				if (buf.length > length - out.size())
					buf = new byte[length - out.size()];
				int n = bs.input.read(buf);
				if (n < 0)
					throw new EOFException();
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException ex) { ex.printStackTrace(); }
		return null;
	}

	public static byte[] readBytes(DataInputStream dis) {
		try {
		int length = dis.readInt();
		if (length < 0)
			throw new IOException("Negative length: " + length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[Math.min(length, 4096)];
		while (out.size() < length) {
			if (buf.length > length - out.size())
				buf = new byte[length - out.size()];
			int n = dis.read(buf);
			if (n < 0)
				throw new EOFException();
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	} catch (IOException ex) { ex.printStackTrace(); }
		return null;
	}

	// Hands the URL to the platform and always shuts the midlet down afterwards
	public static void openUrl(String url)
	{
		try { GameMidlet.midlet.platformRequest(url); }
		catch (Exception e) { e.printStackTrace(); }
		finally { GameMidlet.midlet.notifyDestroyed(); }
	}

	public static String[] splitString(String value, String delimiter) {
		StringVector res = new StringVector();
		int index = value.indexOf(delimiter);
		// Each delimiter cuts off one piece and the remainder is added last, so "a,,b" with ","
		// gives {"a","","b"}, and text without the delimiter gives a one-element array.
		while (index >= 0) {
			res.addElement(value.substring(0, index));
			value = value.substring(index + delimiter.length());
			index = value.indexOf(delimiter);
		}
		res.addElement(value);
		String[] lines = new String[res.size()];
		if (res.size() > 0) for (int i = 0; i < res.size(); i++)
			lines[i] = (String) res.elementAt(i);
		return lines;
	}
}
