/*
 * Joins arrays of string parts into one dot-separated string, rewriting any part that starts with
 * 'a' pair by pair into digits. A static table of two such part lists is built when the class
 * loads. clears drops the table, and cinitclone rebuilds it.
 */
package app.io;

import app.Static;

public final class Codes {

    public static String[][] table;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {
        // Each call replaces the array with a fresh one. The inner lists are shaped as input for
        // decode.
        table = new String[][]{{"node", "server", "example"}, {"asadak", "aa", "aa", "as"}};
    }

    /**
     * Joins the parts with dots. A part starting with 'a' is read as two-letter
     * digit codes ("aa" = 0 ... "al" = 8, "a;" = 9); other parts are used as they are.
     */
    public static String decode(String[] codes) {
        StringBuffer out = new StringBuffer();

        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            StringBuffer val = new StringBuffer();
            // An empty part throws here because charAt(0) needs one character; a null array or
            // element also throws.
            if (code.charAt(0) == 'a') {
                for (int j = 0; j < code.length(); j += 2) {
                    // Pairs are read from index 0 upward, so an odd-length part leaves one
                    // trailing character, which matches no code and is copied as is.
                    String comp = j + 1 < code.length() ? new StringBuffer().append(code.charAt(j)).append(code.charAt(j + 1)).toString() : new StringBuffer().append(code.charAt(j)).toString();
                    if (comp.equals("aa")) {
                        val.append("0");
                    } else if (comp.equals("as")) {
                        val.append("1");
                    } else if (comp.equals("ad")) {
                        val.append("2");
                    } else if (comp.equals("af")) {
                        val.append("3");
                    } else if (comp.equals("ag")) {
                        val.append("4");
                    } else if (comp.equals("ah")) {
                        val.append("5");
                    } else if (comp.equals("aj")) {
                        val.append("6");
                    } else if (comp.equals("ak")) {
                        val.append("7");
                    } else if (comp.equals("al")) {
                        val.append("8");
                    } else if (comp.equals("a;")) {
                        val.append("9");
                    } else {
                        // Unrecognised pairs pass through unchanged, so {"asax", "b"} decodes to
                        // "1ax.b".
                        val.append(comp);
                    }
                }
                code = val.toString();
            }
            out.append(code);

            // A dot goes only between parts, so an empty array gives "" and a single part gets no
            // dot.
            if (i < codes.length - 1) {
                out.append(".");
            }
        }
        return out.toString();
    }

    public static void clears() {
        // The table stays null until cinitclone runs again.
        table = null;
    }
}
