/*
 * Holds a name, a string table and integer settings in public fields, with no logic.
 */
package app.io;

public final class TaskConfig {
   public String name;
   public int size;
   public String[][] entries;
   public int offset;
   public int count;
   public int limit;
}
