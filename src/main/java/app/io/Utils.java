/*
 * Static helpers: a shared Random for small random integers, text formatting for durations and
 * digit grouping, string replace and split, reading int-length-prefixed byte blocks from a stream,
 * sending an SMS and opening a URL. The shared generator is created by cinitclone when the class
 * initializes and released by clears, and the two random methods need it to be present. Each byte
 * reader reads an int length and then exactly that many bytes, returning null when reading fails.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

public final class Utils {
    /**
     * Shared by nextDigit and randomOffset; null after clears until cinitclone runs again.
     */
    private static Random random;

    static {
        Static.regClass(40);
        // Creates the generator during class initialization, so the random methods work on first
        // use.
        cinitclone();
    }

    /**
     * Also callable after clears to restore a generator.
     */
    public static void cinitclone() {
        random = new Random();
    }

    public static int nextDigit() {
        // nextInt(9) yields 0 to 8, so 9 is never returned.
        return random.nextInt(9);
    }

    // Formats a duration in seconds as "XdYh", "Xh Y'" or "mm:ss" depending on its size.
    public static String formatTime(int totalSeconds) {
        // Example: 90061 becomes 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day
        // and 1 hour, giving "1d1h"; 3725 gives "1h2'" and 65 gives "01:05".
        int days = 0;
        int minutes;
        int seconds;
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        } else {
            minutes = 0;
            seconds = totalSeconds;
        }
        int totalHours;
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
        // The days form drops minutes and seconds, and the hours form drops seconds.
        if (days > 0) {
            final String daysText = "" + days;
            final String daysWithUnit = daysText + "d";
            result = daysWithUnit + hours + "h";
        } else if (hours > 0) {
            final String hoursText = "" + hours;
            final String hoursWithUnit = hoursText + "h";
            result = hoursWithUnit + minutes + "'";
        } else {
            String minutesText;
            // In this branch hours is zero, so minutes is below 60 and two digits always suffice.
            if (minutes > 9) {
                minutesText = "" + minutes;
            } else {
                minutesText = "" + "0" + minutes;
            }
            final String minutesWithSeparator = minutesText + ":";
            if (seconds > 9) {
                result = minutesWithSeparator + seconds;
            } else {
                result = minutesWithSeparator + "0" + seconds;
            }
        }
        return result;
    }

    // Inserts a '.' between every group of three digits, keeping a leading minus sign.
    public static String formatThousands(String number) {
        String result = "";
        String sign = "";
        // Returning early on empty input keeps charAt(0) from being called on an empty string.
        if (number.equals(result)) {
            result = "";
        } else {
            if (number.charAt(0) == '-') {
                sign = "-";
                number = number.substring(1);
            }
            // Example: "-1234567" loses its sign, the digits are rebuilt right to left as
            // "1.234.567", and the sign is restored. A lone "-" comes back as "-".
            for (int i = number.length() - 1; i >= 0; --i) {
                // The expression is the digit's position counted from the right, starting at 0; a
                // dot follows each digit whose position is a nonzero multiple of three.
                if ((number.length() - 1 - i) % 3 == 0 && number.length() - 1 - i > 0) {
                    result = number.charAt(i) + "." + result;
                } else {
                    result = number.charAt(i) + result;
                }
            }
            result = sign + result;
        }
        return result;
    }

    /**
     * Replaces non-overlapping matches left to right and never rescans inserted text. The target
     * must be non-empty: an empty one is found at index 0 on every pass and the text never
     * shrinks.
     */
    public static String replaceAll(String text, final String target, final String replacement) {
        final StringBuffer sb = new StringBuffer();
        int index;
        while ((index = text.indexOf(target)) != -1) {
            sb.append(text.substring(0, index) + replacement);
            text = text.substring(index + target.length());
        }
        sb.append(text);
        return sb.toString();
    }

    public static void sendSms(final String text, final short number) {
        SmsSender.send(text, "sms://" + number, new MenuButton("", Icons.getDefault(), 88827, null), new MenuButton("", Icons.getDefault(), 88828, null));
    }

    /**
     * A length of zero yields an empty array. An end of stream, even before the length, returns
     * null without logging.
     */
    public static byte[] readBytes(final ByteReader reader) {
        try {
            final int length = reader.stream.readInt();
            if (length < 0) {
                throw new IOException("negative length");
            }
            // Capping the buffer and chunk at 4096 avoids allocating a large claimed length up
            // front.
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 4096));
            final byte[] chunk = new byte[Math.min(length, 4096)];
            int remaining = length;
            while (remaining > 0) {
                // For the final partial block, a new array of exactly the remaining size keeps
                // read from consuming bytes past this block.
                final byte[] part = remaining < chunk.length ? new byte[remaining] : chunk;
                final int count = reader.stream.read(part);
                if (count < 0) {
                    throw new EOFException();
                }
                buffer.write(part, 0, count);
                // A read may return fewer bytes than asked, so the loop counts down until the
                // whole length has arrived.
                remaining -= count;
            }
            return buffer.toByteArray();
        } catch (EOFException ex) {
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Bounds each read by offset and length instead of allocating arrays. Here an end of stream is
     * logged and returns null like any other IOException.
     */
    public static byte[] readBytes(final DataInputStream dataInputStream) {
        try {
            final int length = dataInputStream.readInt();
            if (length < 0) {
                throw new IOException("negative length");
            }
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 4096));
            final byte[] chunk = new byte[Math.min(length, 4096)];
            int remaining = length;
            while (remaining > 0) {
                final int count = dataInputStream.read(chunk, 0, Math.min(remaining, chunk.length));
                if (count < 0) {
                    throw new EOFException();
                }
                buffer.write(chunk, 0, count);
                remaining -= count;
            }
            return buffer.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Example: "a,,b" with "," gives ["a", "", "b"]; empty text gives [""]. The separator must be
     * non-empty for the loop to advance.
     */
    public static String[] split(String text, final String separator) {
        final ElementList list = new ElementList();
        int index;
        while ((index = text.indexOf(separator)) >= 0) {
            list.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
        }
        list.addElement(text);
        final String[] array = new String[list.size()];
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                array[i] = (String)list.elementAt(i);
            }
        }
        return array;
    }

    public static int randomOffset() {
        // Gives a value from -7 to 6.
        return random.nextInt(14) - 7;
    }

    // Opens the URL through the platform, then always closes the application.
    public static void openUrl(final String url) {
        try {
            GameMidlet.instance.platformRequest(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs whether the request succeeds or throws, so the application ends after every
            // call.
            GameMidlet.instance.notifyDestroyed();
        }
    }

    /**
     * Same as readBytes(ByteReader), except an end of stream is logged before returning null.
     */
    public static byte[] readBytesChecked(final ByteReader reader) {
        try {
            final int length = reader.stream.readInt();
            if (length < 0) {
                throw new IOException("negative length");
            }
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 4096));
            final byte[] chunk = new byte[Math.min(length, 4096)];
            int remaining = length;
            while (remaining > 0) {
                final byte[] part = remaining < chunk.length ? new byte[remaining] : chunk;
                final int count = reader.stream.read(part);
                if (count < 0) {
                    throw new EOFException();
                }
                buffer.write(part, 0, count);
                remaining -= count;
            }
            return buffer.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void clears() {
        // After this, nextDigit and randomOffset throw NullPointerException until cinitclone is
        // called.
        random = null;
    }
}
