/*
 * Holds a static table of string arrays, filled when the class loads, and joins dotted name parts
 * back into one string. The static initializer registers the class and then fills tables. After
 * clears, tables reads as null until cinitclone runs again.
 */
package g;

public final class Codes {

    public static String[][] tables;

    public static void cinitclone() {
        Codes.tables = new String[][]{new String[]{"www", "demo", "example"}, new String[]{"asadak", "aa", "aa", "as"}};
    }

    // Joins the parts with dots; a part starting with 'a' has its two-letter codes ("aa".."a;") turned into digits.
    public static String decodeParts(String[] parts) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            String n = parts[i];
            String p;
            // An empty part throws here, because charAt(0) has no character to read.
            if (n.charAt(0) != 'a') {
                p = n;
            } else {
                StringBuffer s = new StringBuffer();
                // Tokens are read in aligned pairs from index 0, so "afx" gives "af" and then the
                // lone "x", and the result is "3x".
                for (int x = 0; x < n.length(); x += 2) {
                    String token;
                    if (x + 1 < n.length()) {
                        token = (new StringBuffer().append(n.charAt(x)).append(n.charAt(x + 1)).toString());
                    } else {
                        token = (new StringBuffer().append(n.charAt(x)).toString());
                    }
                    // Any pair not in this list, such as "ab", is copied unchanged.
                    if (token.equals("aa")) s.append("0"); else if (token.equals("as")) s.append("1"); else if (token.equals("ad")) s.append("2"); else if (token.equals("af")) s.append("3"); else if (token.equals("ag")) s.append("4"); else if (token.equals("ah")) s.append("5"); else if (token.equals("aj")) s.append("6"); else if (token.equals("ak")) s.append("7"); else if (token.equals("al")) s.append("8"); else if (token.equals("a;")) s.append("9"); else s.append(token);
                }
                p = s.toString();
            }
            result.append(p);
            // No dot follows the last part, and an empty array gives an empty string.
            if (i < parts.length - 1) result.append(".");
        }
        return result.toString();
    }

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void clears() {
        Codes.tables = null;
    }
}
