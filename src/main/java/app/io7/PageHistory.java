package app.io7;

public final class PageHistory {
  public ElementList pages = new ElementList();
  public String title;
  public long lastOpened;
  public int index;
  
  public PageHistory(String title, int index) {
    this.lastOpened=0;
    this.title = title;
    this.index = index;
  }
  
  public final void addPage(String url) {
      // follow new lines only if this history is shown with its last line selected
      boolean wasAtEnd = HistoryView.active
              && Session.current().getActiveHistory() == this
              && HistoryView.selectedLine == pages.size() - 1;
      // Checked before appending, because adding lines changes the size the selected line is
      // compared against.
      ElementList npd=
      Text.font.wrapLines(url,160);
        // Each wrapped line becomes its own entry, so one URL can add several.
        for(int i=0;i<npd.size();i++){
            pages.addElement(npd.elementAt(i));
        }
    trimPages();
      if(wasAtEnd){
          HistoryView.getList().scrollToEnd();
      }
  }
  
  // drops the oldest entries after the first one until at most 50 remain
  void trimPages(){
      while(pages.size()>50){
          pages.removeElementAt(1);
      }
  }
}
