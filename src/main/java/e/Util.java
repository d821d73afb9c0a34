/*
 * Static helpers used across the program: random numbers from one shared Random, string replace,
 * split and formatting routines, length-prefixed byte reads, and hand-offs to the platform for
 * URLs and SMS. The Random is built by cinitclone, which the static initializer calls, and clears
 * sets it to null. After clears, randomDigit and randomOffset fail until cinitclone runs again.
 */
package e;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Util {

    private static Random random;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        random = new Random();
    }

    public static int randomDigit() {
        // nextInt(9) yields 0 through 8, so 9 is never returned.
        return random.nextInt(9);
    }

    public static int randomOffset() {
        // nextInt(14) yields 0..13, and subtracting 7 shifts the range to -7..6.
        return random.nextInt(14) - 7;
    }

    public static String replaceAll(String source, String substr, String replace) {
        StringBuffer sb = new StringBuffer();
        int idx;
        // Each pass appends the text before the first match plus the replacement, then drops
        // everything through the match, so inserted text is never searched again;
        // replaceAll("a-b-c", "-", "+") gives "a+b+c".
        while ((idx = source.indexOf(substr)) != -1) {
            sb.append(source.substring(0, idx) + replace);
            source = source.substring(idx + substr.length());
        }
        sb.append(source);
        return sb.toString();
    }

    // Inserts a '.' every three digits from the right, keeping a leading minus sign.
    public static String formatThousands(String s) {
        String result = "";
        String negativeSign = "";
        if (s.equals(""))
            return "";
        if (s.charAt(0) == '-') {
            negativeSign = "-";
            s = s.substring(1);
        }
        for (int i = s.length() - 1; i >= 0; i--) {
            // The offset from the right end is used, so a dot goes before every third digit except
            // the last one: "1234567" becomes "1.234.567", and "-1234" becomes "-1.234".
            if ((((s.length() - 1) - i) % 3 == 0) && (((s.length() - 1) - i) > 0))
                result = s.charAt(i) + "." + result;
            else
                result = s.charAt(i) + result;
        }
        return negativeSign + result;
    }

    public static String[] split(String data, String sep) {
        ElementList tmp = new ElementList();
        int currentIndex;
        // Consecutive or trailing separators produce empty strings, and input with no separator
        // gives a one-element array: split("a,,b,", ",") gives ["a", "", "b", ""].
        while ((currentIndex = data.indexOf(sep)) >= 0) {
            String s = data.substring(0, currentIndex);
            tmp.addElement(s);
            data = data.substring(currentIndex + sep.length());
        }
        tmp.addElement(data);
        String[] returnValue = new String[tmp.size()];
        if (tmp.size() > 0) {
            for (int i = 0; i < tmp.size(); i++) {
                returnValue[i] = (String) tmp.elementAt(i);
            }
        }
        return returnValue;
    }

    private static String formatNumber(int i) {
        String result;
        // Pads to two characters for 0..9, so 5 becomes "05" and 12 stays "12".
        if (i > 9)
            result = "" + i;
        else
            result = "" + "0" + i;
        return result;
    }

    // Formats a number of seconds as "<d>d<h>h", "<h>h<m>'" or "mm:ss".
    public static String formatTime(int time) {
        int secondsInMinute = 60;
        int minutes;
        int seconds;
        int hours;
        int days;
        if (time >= secondsInMinute) {
            minutes = time / 60;
            seconds = time % 60;
        } else {
            minutes = 0;
            seconds = time;
        }
        // The comparisons are strict, so a value is only carried upward once it exceeds the limit:
        // 3725 s gives 62 min, which becomes 1 h 2 min, output "1h2'"; 90000 s gives 25 h, which
        // becomes "1d1h".
        if (minutes > 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        } else
            hours = 0;
        if (hours > 24) {
            days = hours / 24;
            hours = hours % 24;
        } else
            days = 0;
        String strTime;
        if (days > 0) {
            strTime = "" + days;
            strTime += "d";
            strTime += hours + "h";
        } else if (hours > 0) {
            strTime = "" + hours;
            strTime += "h";
            strTime += minutes + "'";
        } else {
            strTime = formatNumber(minutes);
            strTime += ":";
            strTime += formatNumber(seconds);
        }
        return strTime;
    }

    /**
     * A negative length prefix is turned into an IOException before any array is allocated, so
     * callers handle it through their normal catch path.
     */
    private static byte[] allocate(int len) throws IOException {
        if (len < 0)
            throw new IOException("Invalid length: " + len);
        return new byte[len];
    }

    /**
     * Reads a 4-byte int length and then exactly that many bytes; on any IOException it prints the
     * trace and returns null.
     */
    public static byte[] readBytes(DataInputStream dis) {
        byte[] result = null;
        try {
            int len = dis.readInt();
            byte[] data = allocate(len);
            dis.readFully(data);
            result = data;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * An EOFException, whether it occurs while reading the prefix or the body, returns null
     * silently; other IOExceptions print a trace.
     */
    public static byte[] readBytes(DataReader ds) {
        byte[] result = null;
        try {
            int len = ds.input.readInt();
            byte[] data = allocate(len);
            ds.input.readFully(data);
            result = data;
        } catch (EOFException ex) {
            // end of stream: no data left, return null
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike readBytes(DataReader), EOF is not singled out, so running out of data also prints a
     * trace before null is returned.
     */
    public static byte[] readBytesStrict(DataReader ds) {
        byte[] result = null;
        try {
            int len = ds.input.readInt();
            byte[] data = allocate(len);
            ds.input.readFully(data);
            result = data;
        }  catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void openPlatformUrl(String url) {
        try {
            GameMidlet.instance.platformRequest(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs in finally, so the application is told to exit whether platformRequest succeeds
            // or throws.
            GameMidlet.instance.notifyDestroyed();
        }
    }

    public static void sendSms(String toAddress, short port) {
        String addr = "sms://".concat(String.valueOf(port));
        SmsSender.send(
                toAddress, addr,
                new DialogButton("",
                        Labels.defaultLabel(),
                        88827, null),
                new DialogButton("",
                        Labels.defaultLabel(),
                        88828, null));
    }

    public static void clears() {
        random = null;
    }
}
