/*
 * Holds one menu entry, wrapping its title in the large font and its subtitle in the default font
 * into line arrays.
 */
package app;

import game.BitmapFont;

public final class MenuEntry {
    public int kind;
    public String[] titles;
    public String[] subtitles;
    public String[] labels;
    public short[] codes;
    public short id;
    public MenuEntry(byte type, String titleText, String subtitleText, String[] labelList, short[] codeList, short entryId) {
        kind = type;
        // both texts are split into line arrays at width 155
        titles = BitmapFont.large.wrap(titleText, 155);
        subtitles = BitmapFont.defaultFont.wrap(subtitleText, 155);
        // The label and code arrays are kept by reference, so later changes by the caller show
        // here.
        labels = labelList;
        codes = codeList;
        id = entryId;
    }
}
