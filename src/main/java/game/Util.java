/*
 * Static helpers for the game. A shared Random feeds two small random helpers. String helpers
 * format durations and digit groups, and replace or split text. Stream helpers read a block of
 * bytes preceded by an int length. The static block creates the Random, and clears() sets it to
 * null, so the random helpers fail with NullPointerException until cinitclone() runs again.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Util {

  /**
   * Used only by randomBelowNine and randomOffset; it is null between clears() and the next
   * cinitclone().
   */
  private static Random rnd;

  static{
   Static.regClass(40);
   cinitclone();
  } 

  public static void cinitclone() {
    Util.rnd = new Random();
  }


  public static int randomBelowNine() {
    return Util.rnd.nextInt(9);
  }

  

  // Short text for a duration in seconds: "1d2h", "3h5'" or "mm:ss".
  public static String formatTime(int seconds) {
    int days = 0;
    int minutes;
    int secs;
    if (seconds >= 60) {
      minutes = seconds / 60;
      secs = seconds % 60;
    } else {
      minutes = 0;
      secs = seconds;
    }

    int totalHours;
    // Worked example: 90061 seconds gives 1501 minutes and 1 second, then 25 hours and 1 minute,
    // then 1 day and 1 hour, so the result is "1d1h". 125 seconds gives "02:05".
    if (minutes >= 60) {
      totalHours = minutes / 60;
      minutes %= 60;
    } else {
      totalHours = 0;
    }

    int hours = totalHours;
    if (totalHours >= 24) {
      days = totalHours / 24;
      hours = totalHours % 24;
    }

    String result;
    if (days > 0) {
      result = "" + days + "d" + hours + "h";
    } else if (hours > 0) {
      result = "" + hours + "h" + minutes + "'";
    } else {
      String text = minutes > 9 ? "" + minutes : "" + "0" + minutes;
      text = text + ":";
      result = secs > 9 ? text + secs : text + "0" + secs;
    }

    return result;
  }


  public static String formatThousands(String number) {
    String digits = "";
    String sign = "";
    String result;
    if (number.equals("")) {
      result = "";
    } else {
      String unsigned = number;
      if (number.charAt(0) == '-') {
        sign = "-";
        unsigned = number.substring(1);
      }

      for (int i = unsigned.length() - 1; i >= 0; --i) {
        // The position is counted from the right, so a dot goes after every third digit from the
        // end. For example, "-1234567" becomes "-1.234.567". An empty input returns "".
        if ((unsigned.length() - 1 - i) % 3 == 0 && unsigned.length() - 1 - i > 0) {
          digits = unsigned.charAt(i) + "." + digits;
        } else {
          digits = unsigned.charAt(i) + digits;
        }
      }

      result = sign + digits;
    }

    return result;
  }


  public static String replaceAll(String text, String target, String replacement) {
    StringBuffer buffer = new StringBuffer();

    while (true) {
      int index = text.indexOf(target);
      if (index == -1) {
        break;
      }

      // Matches are replaced left to right without overlapping, and text that has already been
      // replaced is not searched again.
      buffer.append(text.substring(0, index) + replacement);
      text = text.substring(index + target.length());
    }

    buffer.append(text);
    return buffer.toString();
  }


  // Hands the message over to the SMS screen with two actions (ids 88827 and 88828).
  public static void sendSms(String text, short number) {
    SmsSender.send(
        text,
        "sms://" + number,
        new SmsAction("",
          Theme.current(),
          88827, null),
        new SmsAction("",
          Theme.current(),
          88828, null));
  }


  private static byte[] readLengthPrefixed(DataInputStream stream) throws IOException {
    int length = stream.readInt();
    if (length < 0) {
      throw new IOException("invalid length " + length);
    }
    // The buffer is capped at 4096 bytes, so a large declared length does not allocate the whole
    // array up front. The loop is needed because read may return fewer bytes than asked. A length
    // of zero returns an empty array.
    byte[] chunk = new byte[Math.min(length, 4096)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int n = stream.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0) {
        throw new EOFException();
      }
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }


  public static byte[] readBytes(DataReader in) {
    try {
      return readLengthPrefixed(in.input);
    } catch (EOFException e) {
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }


  public static byte[] readBytes(DataInputStream stream) {
    try {
      return readLengthPrefixed(stream);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }



  public static String[] split(String text, String separator) {
    ElementList parts = new ElementList();
    int index = text.indexOf(separator);

    // For example, "a,,b" split on "," gives "a", "", "b". Text with no separator gives a single
    // element, and a trailing separator gives a trailing empty string.
    while (index >= 0) {
      parts.addElement(text.substring(0, index));
      text = text.substring(index + separator.length());
      index = text.indexOf(separator);
    }

    parts.addElement(text);
    String[] result = new String[parts.size()];
    if (parts.size() > 0) {
      for (int i = 0; i < parts.size(); ++i) {
        result[i] = (String) parts.elementAt(i);
      }
    }

    return result;
  }


  public static int randomOffset() {
    // nextInt(14) gives 0 to 13, so the result ranges from -7 to 6.
    return Util.rnd.nextInt(14) - 7;
  }


  // Opens the URL on the device and always closes the midlet afterwards.
  public static void openUrl(String url) {
    try {
      GameMidlet.instance.platformRequest(url);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      GameMidlet.instance.notifyDestroyed();
    }

  }



  public static byte[] readBytesLenient(DataReader in) {
    try {
      return readLengthPrefixed(in.input);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }


  public static void clears() {
    Util.rnd = null;
  }




}
