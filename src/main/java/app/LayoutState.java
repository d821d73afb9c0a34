/*
 * Computes margin, grid span, gap and edge sizes from the screen dimensions, then builds the
 * summary, title and detail metrics; extended layout on screens over 200 wide uses larger sizes,
 * and extended layout always drops the title and page list.
 */
package app;

public final class LayoutState
  extends BaseState
  implements StateListener
{
  // Derives the layout sizes from the screen dimensions and builds the text metrics that use them.
  public LayoutState()
  {
    if (AppSettings.screenWidth < 160) {
      margin = 32;
    }
    gridSpan = 7;
    // Subtraction binds tighter than the shift: width 150, margin 32 gives (150-96)>>1 = 27, minus
    // 5 = 22.
    itemGap = ((AppSettings.screenWidth - margin * 3 >> 1) - 5);
    leftEdge = (AppSettings.screenHeight - (tileSize >> 1) + 10);
    if (AppSettings.extendedLayout && AppSettings.screenWidth > 200)
    {
      margin = 74;
      gridSpan = 25;
      tileSize = 110;
      itemGap = ((AppSettings.screenWidth - margin * 3 >> 1) - 20);
      leftEdge = (AppSettings.screenHeight - (tileSize >> 1));
      if (AppSettings.screenWidth < 320)
      {
        // Widths 201 to 319 keep the larger margin but get a smaller span and gap.
        gridSpan = 6;
        itemGap = ((AppSettings.screenWidth - margin * 3 >> 1) - 6);
      }
    }
    pageList = null;
    summaryView = new Metrics(DefaultTheme.accentColor, this, 1000, null);

    titleView = new Metrics("", this, 1000, null);
    detailView = new Metrics(DefaultTheme.textColor, this, 1001, null);

    pageList = summaryView;
    if (AppSettings.extendedLayout)
    {
      titleView = null;
      pageList = null;
    }
    if (AppSettings.extendedLayout && AppSettings.screenWidth >= 320)
    {
      detailView.pageHeight = (AppSettings.screenWidth / 2 + 88);
      detailView.offset = (AppSettings.contentHeight - 26);
    }
  }

}
