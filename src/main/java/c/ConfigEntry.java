/*
 * Holds one entry's fields and, when constructed, splits its text into lines whose width depends
 * on the current screen size.
 */
package c;

public final class ConfigEntry {
    public int id;
    public String key;
    public short flags;
    public String[] values;
    public int count;
    public String label;

    public ConfigEntry(int i, String s, String data, short flag, int size, String s1) {
        id = i;
        key = s;
        flags = flag;
        count = size;
        label = s1;

        // Small screens wrap the text to a narrower width
        int blockize = 176;
        // A 128-wide or at most 208-tall screen picks 100; for example, 240x320 keeps 176.
        if (ScreenInfo.width == 128 || ScreenInfo.height <= 208)
            blockize = 100;

        values = TextRenderer.instance.wrapLines(data, blockize);
    }
}
