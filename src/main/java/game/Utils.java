/*
 * Static helpers for a game: they format durations and grouped numbers, split and replace
 * substrings, read length-prefixed byte blocks, and draw small random values. The random helpers
 * share one Random held in a static field. The static initializer creates that Random through
 * cinitclone, and clears sets it to null, so randomDigit and randomOffset only work again after
 * cinitclone is called.
 */
package game;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import app.GameMidlet;
import app.Static;
import app.io.PacketStreams;

public final class Utils
{
    /**
     * Shared by randomDigit and randomOffset; a call to either after clears and before cinitclone
     * throws NullPointerException.
     */
    private static Random random;

    static
    {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone()
    {
        Utils.random = new Random();
    }

    public static int randomDigit()
    {
        // nextInt(9) excludes its bound, so the result is 0 to 8.
        return Utils.random.nextInt(9);
    }

    // Seconds as "mm:ss", "Hh M'" or "Dd Hh", depending on the length.
    public static String formatTime(final int totalSeconds)
    {
        // Example: 3725 gives minutes 62 and seconds 5, then hours 1 and minutes 2, so the result
        // is "1h2'"; 90061 ends as days 1 and hours 1, giving "1d1h".
        int seconds = 0;
        int minutes = 0;
        if (totalSeconds >= 60)
        {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }
        else
        {
            minutes = 0;
            seconds = totalSeconds;
        }
        int hours = 0;
        if (minutes >= 60)
        {
            hours = minutes / 60;
            minutes %= 60;
        }
        else
        {
            hours = 0;
        }
        int days = 0;
        if (hours >= 24)
        {
            days = hours / 24;
            hours %= 24;
        }
        else
        {
            days = 0;
        }
        String result;
        if (days > 0)
        {
            result = new StringBuffer().append(String.valueOf(days)).append("d").append(hours).append("h").toString();
        }
        else if (hours > 0)
        {
            result = new StringBuffer().append(String.valueOf(hours)).append("h").append(minutes).append("'").toString();
        }
        else
        {
            // Minutes are below 60 here and are zero-padded, so 65 seconds becomes "01:" and then
            // "01:05".
            result = ((minutes > 9) ? new StringBuffer().append(String.valueOf(minutes)).toString() : new StringBuffer().append(String.valueOf("0")).append(minutes).toString()) + ":";
            if (seconds > 9)
            {
                result = new StringBuffer().append(result).append(seconds).toString();
            }
            else
            {
                result = new StringBuffer().append(result).append("0").append(seconds).toString();
            }
        }
        return result;
    }

    // Inserts a '.' between every group of three digits, keeping a leading minus sign.
    public static String formatThousands(final String number)
    {
        final String emptyDigits = "";
        final String emptySign = "";
        String result;
        if (number.equals(""))
        {
            result = "";
        }
        else
        {
            String digits = number;
            String grouped = emptySign;
            String sign = emptyDigits;
            if (number.charAt(0) == '-')
            {
                sign = "-";
                digits = number.substring(1);
            }
            // Walks from the last digit leftwards; the position counted from the right decides
            // where a dot goes.
            int index = digits.length() - 1;
            while (index >= 0)
            {
                // A dot is put before every third digit from the right, but never the first:
                // "-1234567" becomes "1.234.567" and then "-1.234.567"; an empty input returns an
                // empty string and a lone "-" returns "-".
                if ((digits.length() - 1 - index) % 3 == 0 && digits.length() - 1 - index > 0)
                {
                    grouped = new StringBuffer().append(String.valueOf(digits.charAt(index))).append(".").append(grouped).toString();
                }
                else
                {
                    grouped = new StringBuffer().append(digits.charAt(index)).append(grouped).toString();
                }
                --index;
            }
            result = new StringBuffer().append(sign).append(grouped).toString();
        }
        return result;
    }

    public static String replaceAll(String text, final String target, final String replacement)
    {
        final StringBuffer buffer = new StringBuffer();
        int index;
        // Each pass cuts the text past the match, so the inserted replacement is never searched
        // again; "a-b-c" with "-" to "+" gives "a+b+c".
        while ((index = text.indexOf(target)) != -1)
        {
            buffer.append(new StringBuffer().append(text.substring(0, index)).append(replacement).toString());
            text = text.substring(index + target.length());
        }
        buffer.append(text);
        return buffer.toString();
    }

    public static byte[] readBytes(final PacketStreams input)
    {
        byte[] result;
        try
        {
            // Reads a four-byte big-endian length with readInt, then readFully fills exactly that
            // many bytes.
            final byte[] data = new byte[input.getDataIn().readInt()];
            input.getDataIn().readFully(data);
            result = data;
        }
        catch (EOFException ex)
        {
            // Running out of data returns null without printing, unlike other I/O errors.
            result = null;
        }
        catch (IOException ex2)
        {
            ex2.printStackTrace();
            result = null;
        }
        return result;
    }

    public static byte[] readBytes(final DataInputStream stream)
    {
        byte[] result;
        try
        {
            final byte[] data = new byte[stream.readInt()];
            stream.readFully(data);
            result = data;
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String[] splitString(String text, final String separator)
    {
        final Vector list = new Vector();
        int index = text.indexOf(separator);
        // Matches are taken left to right; "a,,b" split on "," gives "a", "" and "b", and a
        // trailing separator adds a final empty string.
        while (index >= 0)
        {
            list.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
            index = text.indexOf(separator);
        }
        // The rest after the last match is always added, so the array has at least one element,
        // and text with no separator yields just that text.
        list.addElement(text);
        final String[] parts = new String[list.size()];
        if (list.size() > 0)
        {
            for (int i = 0; i < list.size(); ++i)
            {
                parts[i] = (String)list.elementAt(i);
            }
        }
        return parts;
    }

    public static int randomOffset()
    {
        // nextInt(14) gives 0 to 13, so the result runs from -7 to 6.
        return Utils.random.nextInt(14) - 7;
    }

    // Hands the URL to the platform and closes the MIDlet in any case.
    public static void openUrl(final String url)
    {
        try
        {
            try
            {
                GameMidlet.midlet.platformRequest(url);
            }
            catch (Exception ex)
            {
                // Checked and runtime exceptions from platformRequest are printed and swallowed,
                // so callers never see them.
                ex.printStackTrace();
            }
        }
        finally
        {
            GameMidlet.midlet.notifyDestroyed();
        }
    }

    public static byte[] readBytesSafe(final PacketStreams input)
    {
        byte[] data;
        try
        {
            // Same length-prefixed read as readBytes, but an end of stream is caught as
            // IOException and printed.
            data = new byte[input.getDataIn().readInt()];
            input.getDataIn().readFully(data);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            data = null;
        }
        return data;
    }

    public static void clears()
    {
        // After this, randomDigit and randomOffset need cinitclone again.
        Utils.random = null;
    }
}
