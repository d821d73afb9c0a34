/*
 * Stores one configuration option's id, name, type, value and label, and wraps its text into
 * display lines with the default bitmap font when constructed.
 */
package app;

import game.BitmapFont;
import game.Game;

public final class ConfigEntry {
  public String label;

  public short type;

  public int id;

  public String name;

  public int value;

  public String[] lines;

  public ConfigEntry (final int id, final String name, final String text, final short type, final int value, final String label) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.value = value;
    this.label = label;
    // Small screens get a narrower wrap width.
    int lineWidth = 176;
    if (Game.screenWidth == 128 || Game.screenHeight <= 208){
      lineWidth = 100;
    }
    // Wrapping happens only once, here, so the lines keep the width that was chosen for the screen
    // size at construction.
    this.lines = BitmapFont.defaultFont.wrap(text, lineWidth);
  }
}
