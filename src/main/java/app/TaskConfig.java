/*
 * Mutable holder for a titled string table and four int settings.
 */
package app;

public final class TaskConfig {
    public String title;
    public String[][] entries;
    public int size;
    public int index;
    public int interval;
    public int limit;
}
