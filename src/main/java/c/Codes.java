/*
 * Joins string arrays into dot-separated text, rewriting parts that begin with 'a' from
 * two-character pairs into digits. It also keeps a static table of string arrays, which the class
 * initializer fills and clears() sets to null.
 */
package c;

public final class Codes {
    public static String[][] table;

    /**
     * Replaces the table with a new array; the static initializer calls it, and calling it again
     * refills the table after clears().
     */
    public static void cinitclone() {
        table = new String[][]{{"demohost", "sample", "example"}, {"asadak", "aa", "aa", "as"}};
    }

    // Joins the parts with '.'; a part starting with 'a' encodes digits as two-character pairs.
    public static String decode(String[] input) {
        StringBuffer result = new StringBuffer();
        for(int index = 0; index < input.length; ++index) {
            String part = input[index];
            StringBuffer digits = new StringBuffer();
            // Only the first character selects pair decoding; an empty part throws
            // StringIndexOutOfBoundsException here.
            if(part.charAt(0) == 'a') {
                String pair;
                for(int pos = 0; pos < part.length(); pos += 2) {
                    // An odd-length part ends with a single character, which matches no pair and
                    // is appended unchanged.
                    if(pos + 1 < part.length()) {
                        pair = new StringBuffer().append(part.charAt(pos)).append(part.charAt(pos + 1)).toString();
                    } else {
                        pair = new StringBuffer().append(part.charAt(pos)).toString();
                    }

                    // Example: {"aaas", "b"} splits "aaas" into "aa" and "as", giving "01", and
                    // keeps "b", so the result is "01.b".
                    if(pair.equals("aa")) {
                        digits.append("0");
                    } else if(pair.equals("as")) {
                        digits.append("1");
                    } else if(pair.equals("ad")) {
                        digits.append("2");
                    } else if(pair.equals("af")) {
                        digits.append("3");
                    } else if(pair.equals("ag")) {
                        digits.append("4");
                    } else if(pair.equals("ah")) {
                        digits.append("5");
                    } else if(pair.equals("aj")) {
                        digits.append("6");
                    } else if(pair.equals("ak")) {
                        digits.append("7");
                    } else if(pair.equals("al")) {
                        digits.append("8");
                    } else if(pair.equals("a;")) {
                        digits.append("9");
                    } else {
                        // Pairs outside the table, such as "bc", are appended as they are.
                        digits.append(pair);
                    }
                }

                part = digits.toString();
            }

            result.append(part);
            // Dots go only between parts, so no dot follows the last part and an empty array
            // yields "".
            if(index < input.length - 1) {
                result.append(".");
            }
        }

        return result.toString();
    }

    public static void clears() {
        table = null;
    }

    static {
        // Registration runs before the table is built.
        Static.regClass(38);
        cinitclone();
    }
}
