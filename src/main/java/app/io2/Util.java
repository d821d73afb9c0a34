/*
 * Static helpers for formatting seconds and numbers, replacing and splitting strings, reading
 * length-prefixed byte arrays, drawing small random values, sending an SMS and opening a URL. The
 * only shared state is the static random, which the static initializer creates through cinitclone.
 * clears sets it to null, so cinitclone must run again before nextDigit or randomOffset is called.
 */
package app.io2;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Util {
	static {
            Static.regClass(40);
            cinitclone();
        }
	private static Random random;

	public static void cinitclone() {
		random = new Random();
	}

	public static int nextDigit() {
		// Gives a value from 0 to 8.
		return random.nextInt(9);
	}

	// Formats a duration in seconds as "XdYh", "XhY'" or "mm:ss".
	public static String formatTime(final int time) {
		int days = 0, hours, minutes, seconds;

		if (time >= 60) {
			minutes = time / 60;
			seconds = time % 60;
		} else {
			minutes = 0;
			seconds = time;
		}

		if (minutes >= 60) {
			hours = minutes / 60;
			minutes = minutes % 60;
		} else {
			hours = 0;
		}

		// Days appear only above 24 hours, so 86400 seconds (24 hours, 0 minutes) gives "24h0'"
		// rather than "1d0h".
		if (hours > 24) {
			days = hours / 24;
			hours = hours % 24;
		}

		String result = "";

		// Example: 3725 seconds becomes 62 minutes and 5 seconds, then 1 hour and 2 minutes,
		// giving "1h2'".
		if (days > 0) {
			result += days;
			result += "d";
			result += hours;
			result += "h";
		} else if (hours > 0) {
			result += hours;
			result += "h";
			result += minutes;
			result += "'";
		} else {
			// Below one hour both fields are padded to two digits, so 65 gives "01:05".
			if (minutes > 9) {
				result += minutes;
			} else {
				result += "0";
				result += minutes;
			}

			result += ":";

			if (seconds > 9) {
				result += seconds;
			} else {
				result += "0";
				result += seconds;
			}
		}

		return result;
	}

	// Inserts a "." between every group of three digits, keeping a leading minus sign.
	public static String formatThousands(final String original) {
		String result, prefix = "";
		String str = original;
		if (str.equals("")) {
			result = "";
		} else {
			if (str.charAt(0) == '-') {
				prefix = "-";
				str = str.substring(1);
			}

			result = "";

			for (int i = str.length() - 1; i >= 0; i--) {
				// The expression str.length() - 1 - i is the digit's distance from the right end,
				// so a dot follows every third digit from the right. For "1234567" the '4' becomes
				// "4.567" and the '1' becomes "1.234.567".
				if (((str.length() - 1 - i) % 3) == 0 && (str.length() - 1 - i > 0)) {
					result = str.charAt(i) + "." + result;
				} else {
					result = str.charAt(i) + result;
				}
			}

			result = prefix + result;
		}

		return result;
	}

	public static String replaceAll(String texto, final String busca, final String reemplazo) {
		final StringBuffer resultado = new StringBuffer();
		// Each search starts in the text left after the last match, so the inserted replacement is
		// never searched again.
		for (int i = texto.indexOf(busca); i != -1; i = texto.indexOf(busca)) {
			resultado.append(texto.substring(0, i) + reemplazo);
			texto = texto.substring(i + busca.length());
		}
		resultado.append(texto);
		return resultado.toString();
	}

	public static void sendSms(final String number,
			final short port)  {
               SmsSender.sendSms(
							number,
							"sms://" + port,
							new TextScreen(
											"",
											Screens.getBody(),
											88827, null),
							new TextScreen(
											"",
											Screens.getBody(),
											88828, null));
        }

	public static byte[] readBytes(
			final InputSource input) {
		byte[] bytes = null;
		try {
			// A negative length is thrown into the IOException handler, so it also yields null.
			final int length = input.stream.readInt();
			if (length < 0) {
				throw new IOException("Invalid length: " + length);
			}
			bytes = new byte[length];
			input.stream.readFully(bytes);
		} catch (EOFException e) {
			bytes = null;
		} catch (IOException ex) {
			ex.printStackTrace();
			bytes = null;
		}
		return bytes;
	}

  public static byte[] readBytes(DataInputStream dis) {
    byte[] bytes = null;
    try {
      final int length = dis.readInt();
      if (length < 0) {
        throw new IOException("Invalid length: " + length);
      }
      // Here EOFException falls into the IOException handler, so it is printed before null is
      // returned.
      dis.readFully(bytes = new byte[length]);
    } catch (IOException ex) {
      ex.printStackTrace();
      bytes = null;
    }
    return bytes;
  }

	public static String[] split(String original, final String separator) {
		int index;
		final ElementList nodes = new ElementList();
		while ((index = original.indexOf(separator)) >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
		}


		// The remainder is always added, so the result has at least one element. "a,,b" split on
		// "," gives "a", "" and "b".
		nodes.addElement(original);

		final String result[] = new java.lang.String[nodes.size()];

		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (java.lang.String) nodes.elementAt(loop);
			}
		}

		return result;
	}

	public static int randomOffset() {
		// Gives a value from -7 to 6.
		return random.nextInt(14) - 7;
	}

	public static void launchUrl(final String url) {
		try {
			try {
				GameMidlet.midlet.platformRequest(url);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		} finally {
			// The finally block ends the midlet whether platformRequest succeeds or throws.
			GameMidlet.midlet.notifyDestroyed();
		}
	}

  public static byte[] readStreamBytes(InputSource is) {
    byte[] bytes = null;
    try {
      final int length = is.stream.readInt();
      if (length < 0) {
        throw new IOException("Invalid length: " + length);
      }
      is.stream.readFully(bytes = new byte[length]);
    } catch (IOException ex) {
      ex.printStackTrace();
      bytes = null;
    }
    return bytes;
  }

  public static void clears() {
      random = null;
  }
}
