package app.io10;

public final class KeyedTask implements Runnable
{

    private final Callback start;
    private final Callback end;
    private final String key;
    private final String label;
    private final String text;

    private KeyedTask(
        String text, String label, String key,
        Callback start, Callback end
    ) {
        this.text = text;
        this.label = label;
        this.key = key;
        this.start = start;
        this.end = end;
    }

    public static int KEYS[];

    static
    {
        Static.regClass(12);
        // Runs after Static.regClass(12), so KEYS is filled once the class is initialised.
        cinitclone();
    }

    // Decodes the values with the given key, falling back to "defaultKey" when it is empty.
    public static String decodeKey(int KEYS[], String key)
    {
        // A null or empty table, for example after clears(), yields "" rather than an exception.
        if(KEYS == null || KEYS.length == 0)
            return "";
        String effectiveKey = key;
        // A null key still throws here.
        if(key.length() == 0)
            effectiveKey = "defaultKey";
        StringBuffer buffer = new StringBuffer(KEYS.length);
        int keyLength = effectiveKey.length();
        for(int j = 0; j < KEYS.length; j++)
        {
            // Operator precedence makes this KEYS[j] ^ ((7919 * j) % 65536), so the mask stays
            // below 65536. For example, j = 9 gives 71271 % 65536 = 5735.
            int k = KEYS[j] ^ (7919 * j) % 65536;
            // Swaps the two nibbles inside each of the low two bytes, so 0x1234 becomes 0x2143.
            // The key is reused cyclically through j % keyLength.
            k = ((k & 0xf0f) << 4 | (k & 0xf0f0) >> 4) ^ (effectiveKey.charAt(j % keyLength) + j);
            // Only the bits above bit 4 survive, one char per table entry.
            buffer.append((char)(k >> 5));
        }

        return buffer.toString();
    }

    public static void cinitclone()
    {
        KEYS = (new int[] {
            53382, 65089, 56736, 48378, 39837, 59944, 59843, 34929, 5995, 54915, 
            54783, 1246, 46029, 17126, 20861, 134, 3757, 52675, 52428, 43987, 
            43678, 26952, 26747, 6064, 14060, 58663, 58516, 37777, 33380, 53623, 
            24636, 28167, 3330, 44168, 52141, 55839, 39238, 43051, 22289, 22068, 
            13803, 9410, 54033, 25186, 33025, 37084, 24117, 64965, 11309, 11052, 
            51739, 51474, 6344, 46913, 18170, 25905, 1098, 795, 21201, 61861, 
            32940, 36602, 44340, 52389, 56154, 27339, 27057, 43160, 22275, 13858, 
            5566, 29774, 54246, 33456, 4501, 57582, 52807
        });
    }

    public static void clears()
    {
        KEYS = null;
    }

    /**
     * Each call starts a new thread and never waits for it.
     */
    public static void launch(String label, String text, Callback start, Callback end)
    {
        (new Thread(new KeyedTask(text, label, text, start, end))).start();
    }

    @Override
    public final void run()
    {
    }

}
