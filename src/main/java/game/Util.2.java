/*
 * Gathers static helpers for random numbers, text formatting and splitting, reading
 * length-prefixed byte blocks, and handing requests to the platform. The random helpers share one
 * Random field that the static initializer creates through cinitclone and that clears drops, so
 * after clears they need a new cinitclone call before further use. The three byte readers all
 * delegate to one private reader and differ only in their input and in how they report errors.
 */
package game;

import java.io.ByteArrayOutputStream;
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

    /**
     * nextInt(9) yields 0 to 8 inclusive.
     */
    public static int randomDigit() {
        return random.nextInt(9);
    }

    // Formats a number of seconds as "NdNh", "NhN'" or "mm:ss".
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

        int hours;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        } else {
            hours = 0;
        }

        if (hours >= 24) {
            days = hours / 24;
            hours %= 24;
        }

        if (days > 0) {
            return (new StringBuffer())
                    .append((new StringBuffer()).append(
                                    (new StringBuffer("")).append(days).toString()
                            ).append("d").toString()).append(hours).append("h").toString();
        } else if (hours > 0) {
            return (new StringBuffer())
                    .append((new StringBuffer()).append(
                                    (new StringBuffer("")).append(hours).toString()
                            ).append("h").toString()).append(minutes).append("'").toString();
        } else {
            String minutesText = (minutes > 9
                    ? (new StringBuffer("")).append(minutes).toString()
                    : (new StringBuffer("")).append("0").append(minutes).toString()) + ":";
            return secs > 9
                    ? (new StringBuffer()).append(minutesText).append(secs).toString()
                    : (new StringBuffer()).append(minutesText).append("0").append(secs).toString();
        }
    }

    // Inserts a '.' between every group of three digits, keeping a leading minus sign.
    public static String formatThousands(String number) {
        String result = "";
        String sign = "";
        if (number.equals("")) {
            return "";
        }

        String digits = number;
        if (number.charAt(0) == '-') {
            sign = "-";
            digits = number.substring(1);
        }

        for (int i = digits.length() - 1; i >= 0; i--) {
            int position = digits.length() - 1 - i;
            if (position % 3 == 0 && position > 0) {
                result = (new StringBuffer()).append(digits.charAt(i)).append(".").append(result).toString();
            } else {
                result = (new StringBuffer()).append(digits.charAt(i)).append(result).toString();
            }
        }

        return (new StringBuffer()).append(sign).append(result).toString();
    }

    /**
     * Swaps each occurrence from left to right; text already replaced is not searched again, so
     * ("aXbXc", "X", "-") gives a-b-c.
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();

        while (true) {
            int index = text.indexOf(target);
            if (index == -1) {
                buffer.append(text);
                return buffer.toString();
            }

            buffer.append((new StringBuffer()).append(text.substring(0, index)).append(replacement).toString());
            text = text.substring(target.length() + index);
        }
    }

    public static void sendSms(String message, short number) {
        SmsHelper.send(message, "sms://".concat(String.valueOf(number)), new SmsMessage("", SmsPort.first(), 88827, null), new SmsMessage("", SmsPort.first(), 88828, null));
    }

    /**
     * readInt reads a four-byte big-endian length. The buffer's initial size is capped at 4096, so
     * a large length does not allocate up front; data is copied in chunks until the count is met.
     * A length of zero returns an empty array, and a stream that ends early throws EOFException.
     */
    private static byte[] readLengthPrefixed(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 4096));
        byte[] chunk = new byte[4096];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns null silently when the stream ends, while other read errors print a stack trace and
     * also return null.
     */
    public static byte[] readBytes(DataSource source) {
        try {
            return readLengthPrefixed(source.input);
        } catch (EOFException e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the DataSource variant, an early end of stream is also printed before returning null.
     */
    public static byte[] readBytes(DataInputStream stream) {
        try {
            return readLengthPrefixed(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each separator ends a piece, so "a,,b" with "," gives a, empty, b. A trailing separator adds
     * an empty last piece, and text without the separator yields a one-element array.
     */
    public static String[] split(String text, String separator) {
        ObjectVector parts = new ObjectVector();
        int i = 0;

        for (int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator)) {
            parts.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
        }

        parts.addElement(text);

        String[] result;
        for (result = new String[parts.size()]; i < parts.size(); ++i) {
            result[i] = (String) parts.elementAt(i);
        }

        return result;
    }

    /**
     * Gives a value from -7 to 6 inclusive.
     */
    public static int randomOffset() {
        return random.nextInt(14) - 7;
    }

    /**
     * The finally block calls notifyDestroyed whether platformRequest succeeds or throws, so the
     * MIDlet always ends after the request.
     */
    public static void openUrl(String url) {
        try {
            GameMidlet.instance.platformRequest(url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            GameMidlet.instance.notifyDestroyed();
        }

    }

    public static byte[] readBytesSource(DataSource source) {
        try {
            return readLengthPrefixed(source.input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any later call to randomDigit or randomOffset throws NullPointerException until cinitclone
     * runs again.
     */
    public static void clears() {
        random = null;
    }
}
