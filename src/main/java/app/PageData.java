/*
 * Public fields hold a titled grid of page strings and paging counters.
 */
package app;

public final class PageData {
   public String title;
   public String[][] pages;
   public int columnCount;
   public int rowCount;
   public int index;
   public int total;
}
