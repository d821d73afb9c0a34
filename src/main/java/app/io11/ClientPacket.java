package app.io11;

public final class ClientPacket extends BasePacket {
  public static int counter;

  static {
    Static.regClass(18);
    cinitclone();
  }

  @Override
  public final void write() {
    // Does nothing until it has been called more than six times
    if (counter++ > 5)
      if (Settings.getInt("indLanguage") >= 0) {
        primary.write();
        primary.sub.flush();
      } else {
        // A negative indLanguage flushes alt instead of sub.
        primary.write();
        primary.alt.flush();
      }
  }

  public static void cinitclone() {}

  /**
   * Resetting makes the next six write calls do nothing again.
   */
  public static void clears() {
    counter = 0;
  }
}
