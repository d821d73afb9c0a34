/*
 * Static helpers for formatting durations and numbers, splitting and replacing text, reading
 * length-prefixed byte arrays, drawing random numbers and making platform requests. One Random in
 * a static field is created by cinitclone from the class initializer and set to null by clears, so
 * randomDigit and randomOffset need cinitclone to run again after clears. The three public byte
 * readers all delegate to readLengthPrefixed and differ only in their input source and in which
 * IOExceptions they print before returning null.
 */
package app.io5;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Utils {
    
    private static Random random;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        random = new Random();
    }

    public static int randomDigit() {
        // nextInt(9) yields 0 to 8 inclusive.
        return random.nextInt(9);
    }

    /**
     * The input is divided by 60, then 60, then 24, and each threshold is a strict greater-than;
     * for example 125 gives 2 minutes 5 seconds and formats as "02:05", while 3725 gives 1 hour 2
     * minutes and formats as "1h2'".
     */
    public static String formatDuration(int millis) {
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        String result = "";

        if (millis > 60) {
            minutes = millis / 60;
            seconds = millis % 60;
        } else {
            seconds = millis;
        }
        if (minutes > 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours > 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        // Only the two largest non-zero units are shown, so the days form drops minutes and
        // seconds.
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
                result += ("0" + seconds);
            }
        }

        return result;
    }

    /**
     * Occurrences are replaced left to right, and the search resumes after each match, so
     * replacements never overlap: replace("aaa", "aa", "b") gives "ba".
     */
    public static String replace(String text, String what, String by) {
        StringBuffer result = new StringBuffer();
        boolean finished = false;
        int index = 0;
        while (!finished) {
            index = text.indexOf(what);
            if (index != -1) {
                result.append(text.substring(0, index) + by);
                text = text.substring(index + what.length());
            } else {
                finished = true;
            }
        }
        result.append(text);
        return result.toString();
    }

    public static void sendSms(String address, short port) {
        String url = "sms://" + port;
        Network.open(address, url, new Endpoint("", Ids.get(), 88827, null),
                new Endpoint("", Ids.get(), 88828, null));
    }

    private static byte[] readLengthPrefixed(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        // The first buffer is capped at 4096 bytes, so a large declared length only allocates as
        // much as actually arrives. It then doubles, and jumps to the exact length once past half.
        // For length 10000 the sizes are 4096, 8192, then 10000, so the returned array always has
        // exactly length bytes.
        byte[] data = new byte[Math.min(length, 4096)];
        int total = 0;
        while (total < length) {
            if (total == data.length) {
                int next = data.length > length / 2 ? length : data.length * 2;
                byte[] grown = new byte[next];
                System.arraycopy(data, 0, grown, 0, total);
                data = grown;
            }
            // read may return fewer bytes than asked, so the loop repeats until length bytes are
            // in; -1 means the stream ended early.
            int n = in.read(data, total, data.length - total);
            if (n < 0) {
                throw new EOFException();
            }
            total += n;
        }
        return data;
    }

    public static byte[] readBytes(DataInputStream is) {
        try {
            return readLengthPrefixed(is);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The result always has at least one element, and adjacent or trailing dividers produce empty
     * strings: "a,,b" gives ["a", "", "b"].
     */
    public static String[] split(String s, String divider) {

        ElementList lines = new ElementList();
        int index;
        index = s.indexOf(divider);
        while (index >= 0) {
            lines.addElement(s.substring(0, index));
            s = s.substring(index + divider.length());
            index = s.indexOf(divider);
        }
        lines.addElement(s);
        String[] result = new String[lines.size()];
        if (lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                result[i] = (String) lines.elementAt(i);
            }
        }
        return result;
    }

    public static int randomOffset() {
        // Yields -7 to 6 inclusive.
        return random.nextInt(14) - 7;
    }

    public static void openUrl(String url) {
        try {
            GameMidlet.instance.platformRequest(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The finally block runs notifyDestroyed even when platformRequest throws.
            GameMidlet.instance.notifyDestroyed();

        }
    }

    public static byte[] readBytesOrNull(ByteSource bs) {
        try {
            return readLengthPrefixed(bs.input);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike readBytesOrNull, an early end of stream returns null without printing anything.
     */
    public static byte[] readBytes(ByteSource bs) {
        try {
            return readLengthPrefixed(bs.input);
        } catch (EOFException ee) {
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * A leading '-' is set aside, and then '.' is inserted every three digits counted from the
     * right: "-1234567" gives "-1.234.567".
     */
    public static String withThousandsSeparators(String str) {
        String result = "";
        String negativeSign = "";
        if (str.equals("")) {
            return "";
        }

        if (str.charAt(0) == '-') {
            negativeSign = "-";
            str = str.substring(1);
        }

        for (int i = str.length() - 1; i >= 0; i--) {
            if ((str.length() - 1 - i) % 3 == 0
                    && (str.length() - 1 - i) > 0) {
                result = str.charAt(i) + "." + result;
            } else {
                result = str.charAt(i) + result;
            }
        }
        result = negativeSign + result;
        return result;
    }

    public static void clears(){
        random=null;        
    }
}
