/*
 * Turns int arrays into strings with a key-driven per-element transform, and starts a Runnable on
 * a new thread holding input text, a key and two option objects. A static int table is filled when
 * the class initialises and can be released with clears().
 */
package app.io;

public final class ThreadedDecryptor
    implements Runnable
{

    private final DecryptionOptions config;
    private final DecryptionOptions options;
    private final String text;
    private final String key;
    private final String salt;
    public static int encodedData[];
    static 
    {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone()
    {
        encodedData = (new int[] {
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

    /**
     * Private, so within this code instances come only from startDecryption.
     */
    private ThreadedDecryptor(String text1, String key1, String salt1, DecryptionOptions config, DecryptionOptions options)
    {
        text = text1;
        key = key1;
        salt = salt1;
        this.config = config;
        this.options = options;
    }

    public static String decrypt(int encoded[], String keyText)
    {
        String current;
        if(encoded == null || encoded.length == 0){
        	current = "";
        }else{
        	current = keyText;
			if(keyText.length() == 0)
        	    current = "defaultKey";
        	StringBuffer stringbuffer = new StringBuffer(encoded.length);
        	int j = current.length();
        	for(int k = 0; k < encoded.length; k++){
        		// Multiplication and modulo bind tighter than XOR, so each value is XORed with (k
        		// * 7919) % 0x10000; for k = 1 that is 7919.
        		int l = encoded[k] ^ k * 7919 % 0x10000;
        		// Swaps the two nibbles inside each byte of the low 16 bits, dropping higher bits;
        		// 0x1234 becomes 0x2143.
        		l = (l & 0xf0f) << 4 | (l & 0xf0f0) >> 4;
        		// Addition binds tighter than XOR, so the value is XORed with the key character
        		// plus its position, cycling through the key.
        		l = l ^ current.charAt(k % j) + k;
        		// Shifting right by five keeps the upper eleven bits of the 16-bit value as the
        		// output character.
        		stringbuffer.append((char)(l >> 5));
        	}
        	current = stringbuffer.toString();
        }
        return current;
    }

    public static void startDecryption(String keyText, String inputText, DecryptionOptions config, DecryptionOptions options)
    {
        (new Thread(new ThreadedDecryptor(inputText, keyText, inputText, config, options))).start();
    }

    public final void run()
    {
    }

    public static void clears()
    {
        // After this, decrypt(encodedData, key) takes its null branch and returns an empty string.
        encodedData = null;
    }
}
