package app.io9;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Util {

	private static Random random;
	static {
		Static.regClass(40);
		// Class loading creates the generator; after clears(), nextDigit and randomOffset need
		// cinitclone again.
		cinitclone();
	}

	/**
	 * Nulls the static Random generator instance.
	 */
	public static void clears() {
		random = null;
	}

	/**
	 * Creates a new Java Random generator instance.
	 */
	public static void cinitclone() {
		random = new Random();
	}

	/**
	 * Returns a random number between 0 and 8 (inclusive).
	 */
	public static int nextDigit() {
		return random.nextInt(9);
	}

	/**
	 * Formats the given number of seconds as a readable time string.
	 */
	public static String formatTime(final int totalSeconds) {
		// 3725 gives 62 minutes and 5 seconds, then 1 hour 2 minutes, so "1h2'"; 125 gives
		// "02:05".
		int seconds = totalSeconds, minutes = 0, hours = 0, days = 0;
		if (seconds > 60) {
			minutes = seconds / 60;
			seconds = seconds % 60;
		}
		if (minutes > 60) {
			hours = minutes / 60;
			minutes = minutes % 60;
		}
		if (hours > 24) {
			days = hours / 24;
			hours = hours % 24;
		}
		if (days > 0)
			return days + "" + "d" + hours + "h";
		else if (hours > 0)
			return hours + "" + "h" + minutes + "'";
		else
			return (minutes > 9 ? "" + minutes : "" + "0" + minutes) + ":"
					+ (seconds > 9 ? "" + seconds : "" + "0" + seconds);
	}

	/**
	 * Formats a numeric string with thousands separators (dots).
	 */
	public static String formatNumber(final String root) {
		if (root.equals(""))
			return "";
		int i;
		String formatted = "";
		String negativeSign = "";
		String number = root;
		if (root.charAt(0) == '-') {
			negativeSign = "-";
			number = root.substring(1);
		}
		// Walks from the last digit, putting a dot after every third, so "-1234567" becomes
		// "-1.234.567".
		for (i = number.length() - 1; i >= 0; i--) {
			if (((number.length() - 1 - i) % 3 == 0)
					&& (number.length() - 1 - i > 0)) {
				formatted = number.charAt(i) + "." + formatted;
			} else {
				formatted = number.charAt(i) + formatted;
			}
		}
		return negativeSign + formatted;
	}

	/**
	 * Replaces all occurrences of a substring with another string.
	 */
	public static String replace(String source, final String oldString,
			final String newString) {
		StringBuffer output = new StringBuffer();
		int i;
		// Matches are replaced left to right without overlap, and inserted text is never searched
		// again.
		while ((i = source.indexOf(oldString)) != -1) {
			output.append(source.substring(0, i) + newString);
			source = source.substring(i + oldString.length());
		}
		output.append(source);
		return output.toString();
	}

	/**
	 * Hands the text and an sms:// address for the given number on, with two
	 * menu links.
	 */
	public static void openSms(final String text, final short sendTo) {
		Sms.replace(text, "sms://" + sendTo, new Link("", Messages.text(),
				88827, null), new Link("", Messages.text(),
				88828, null));
	}

	/**
	 * Reads a byte array from the reader's stream, returning null on EOF.
	 */
	public static byte[] readBytesOrEof(final DataReader in) {
		byte[] b;
		try {
			b = newBuffer(in.stream.readInt());
			in.stream.readFully(b);
		} catch (final EOFException e) {
			b = null;
		} catch (final IOException e) {
			e.printStackTrace();
			b = null;
		}
		return b;
	}

	/**
	 * Reads a byte array from the input stream.
	 */
	public static byte[] readBytes(final DataInputStream in) {
		byte[] b;
		try {
			b = newBuffer(in.readInt());
			in.readFully(b);
		} catch (final IOException e) {
			e.printStackTrace();
			b = null;
		}
		return b;
	}

	/**
	 * Allocates a buffer for a length read from a stream.
	 */
	private static byte[] newBuffer(final int length) throws IOException {
		// Turning a negative length into an IOException lets every caller's catch return null
		// instead of an unchecked array-size error escaping.
		if (length < 0)
			throw new IOException("Invalid length: " + length);
		return new byte[length];
	}

	/**
	 * Splits a string into an array of substrings at the given delimiter.
	 */
	public static String[] split(String original, final String separator) {
		StringList nodes = new StringList();
		int index = original.indexOf(separator);
		// The result always has at least one element, and adjacent or trailing separators give
		// empty strings: "a,,b" splits to "a", "", "b".
		while (index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		nodes.addElement(original);
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}
		}
		return result;
	}

	/**
	 * Returns a random offset between -7 and 6.
	 */
	public static int randomOffset() {
		return random.nextInt(14) - 7;
	}

	/**
	 * Opens a URL in the device's built-in browser, then exits.
	 */
	public static void openUrl(final String url) {
		try {
			GameMidlet.midlet.platformRequest(url);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			// The MIDlet exits even when the platform request fails.
			GameMidlet.midlet.notifyDestroyed();
		}
	}

	/**
	 * Reads a byte array from the reader's stream, printing errors.
	 */
	public static byte[] readBytesLogged(final DataReader in) {
		byte[] b;
		try {
			b = newBuffer(in.stream.readInt());
			in.stream.readFully(b);
		} catch (final IOException e) {
			e.printStackTrace();
			b = null;
		}
		return b;
	}

}
