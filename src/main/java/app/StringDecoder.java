/*
 * Turns int arrays into strings with a character key and keeps a static key table that the static
 * initializer fills and clears() drops. startThread wraps its arguments in an instance and runs it
 * on a new thread.
 */
package app;

public final class StringDecoder implements Runnable {
    public static int[] keys;

    /**
     * Fills the shared keys table; the static initializer calls it once at class load, and
     * clears() sets it back to null.
     */
    public static void cinitclone() {
        keys = new int[]{53382, 65089, 56736, 48378, 39837, 59944, 59843, 34929, 5995, 54915, 54783, 1246, 46029, 17126, 20861, 134, 3757, 52675, 52428, 43987, 43678, 26952, 26747, 6064, 14060, 58663, 58516, 37777, 33380, 53623, 24636, 28167, 3330, 44168, 52141, 55839, 39238, 43051, 22289, 22068, 13803, 9410, 54033, 25186, 33025, 37084, 24117, 64965, 11309, 11052, 51739, 51474, 6344, 46913, 18170, 25905, 1098, 795, 21201, 61861, 32940, 36602, 44340, 52389, 56154, 27339, 27057, 43160, 22275, 13858, 5566, 29774, 54246, 33456, 4501, 57582, 52807};
    }

    // Each value is unmasked by its index, has its nibbles swapped, is mixed with the key character and shifted down to a char.
    public static String decode(int [] iArr, String str) {
        String str2;
        String str3;
        // Null or empty input yields an empty string before the key is looked at.
        if (iArr == null || iArr.length == 0) {
            str3 = "";
        } else {
            // An empty key is swapped for a fixed default, so the modulo by length below never
            // divides by zero.
            if (str.length() == 0) {
                str2 = "defaultKey";
            } else {
                str2 = str;
            }
            StringBuffer stringBuffer = new StringBuffer(iArr.length);
            int length = str2.length();
            for (int i = 0; i < iArr.length; i++) {
                // Multiplication and modulo bind tighter than XOR, so the mask is i*7919 mod
                // 65536; at i=0 the mask is 0 and the value passes through unchanged.
                int value = iArr[i] ^ i * 7919 % 65536;
                // The index is added to the key character before the XOR, and the key repeats
                // every length positions.
                stringBuffer.append((char) ((((value & 0xf0f) << 4 | (0xf0f0 & value) >> 4) ^ str2.charAt(i % length) + i) >> 5));
            }
            str3 = stringBuffer.toString();
        }
        return str3;
    }

    static {
        Static.regClass(12);

        cinitclone();
    }
    private final String payload;
    private final String secret;
    private final String title;
    private final Listener okCallback;
    private final Listener failCallback;

    private StringDecoder(final String str, final String str2, final String str3, final Listener callback, final Listener callback2) {
        this.payload = str;
        this.secret = str2;
        this.title = str3;
        this.okCallback = callback;
        this.failCallback = callback2;
    }

    public static void startThread(final String str, final String str2, final Listener callback, final Listener callback2) {
        final Thread thread = new Thread(new StringDecoder(str2, str, str2, callback, callback2));

        thread.start();
    }

    @Override
    public final void run() {

    }

    public static void clears() {
        keys = null;
    }
}
