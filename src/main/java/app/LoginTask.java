/*
 * Runnable that waits half a second, then passes the stored title and label to the shared
 * Connection instance to connect.
 */
package app;

import net.Connection;

public final class LoginTask implements Runnable {

  private static String label;
  private static String title;

  static {
    Static.regClass(65);
    cinitclone();
  }

  LoginTask(final String title, final String label) {
    // Both fields are static, so each new instance overwrites the values every instance uses;
    // clears sets them back to null.
    this.title = title;
    this.label = label;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(500L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    Connection.getInstance().connect(title, label, "1.8.8");
  }

  public static void cinitclone() {
  }

  public static void clears() {
    label = null;
    title = null;
  }
}
