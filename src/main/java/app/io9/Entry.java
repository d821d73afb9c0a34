/*
 * Stores wrapped title and subtitle lines with a type index, button labels and matching codes, and
 * one extra code.
 */
package app.io9;

public final class Entry {
  public String[] titles; 
  public String[] subtitles; 
  public int index; 
  public String[] labels; 
  public short[] codes; 
  
  public short code; 
  
  public Entry(byte type, String title, String p_subtitle, String[] button_labels, short[] button_codes, short n) { 
    index = type; 
    // both texts are broken into lines for a width of 155
    titles = TextLayout.wrap(title, 155); 
    // The subtitle is wrapped through the secondary layout instance rather than the static wrap
    // used for the title.
    subtitles = TextLayout.secondary.wrapLines(p_subtitle, 155); 
    // Both arrays are kept by reference, so later changes by the caller show through.
    labels = button_labels; 
    codes = button_codes; 
    code = n; 
  }
}
