package app.io3;

import game.Utils;

public final class PageLabel {
	 public int page;
     public byte kind; 
     public Item item;

   /**
    * The first argument indexes Item.items and the second is the page number, which is the
    * reverse of the field order.
    */
   public PageLabel(int pi, int p) {
     page = p;
     item = Item.items[pi];
   }
  
   public String getKey() {
	 return Utils.replaceAll(item.name, "#", String.valueOf(page));
   }
   
   // Key followed by the span of pages ending at this page; the span width depends on the item's page group.
   public String getRange() {
	   int r;
	   // The item's own page value picks the span width, and this label's page ends the span. With
	   // width 50, page 100 gives "(51-100)".
	   if(item.page == 0 ||
		  item.page == 1 ||
		  item.page == 21 ||
		  item.page == 22 ||
		  item.page == 23 ||
		  item.page == 24 ||
		  item.page == 25 ||
		  item.page == 26) {
		   r = page;
		   return new StringBuffer()
           .append(Utils.replaceAll(item.name, "#", String.valueOf(page)))
           .append(" (").append(r - 50 + 1).append("-").append(page).append(")")
           .toString();
	   } else if(item.page == 6 ||
				 item.page == 7 ||
				 item.page == 8 ||
				 item.page == 9 ||
				 item.page == 19) {
		   // Width 10: page 30 gives "(21-30)".
		   r = page;
		   return new StringBuffer()
	       .append(Utils.replaceAll(item.name, "#", String.valueOf(page)))
	       .append(" (").append(r - 10 + 1).append("-").append(page).append(")")
	       .toString();
	   } else if(item.page == 2 ||
				 item.page == 3 ||
				 item.page == 4 ||
				 item.page == 5 ||
				 item.page == 10 ||
				 item.page == 11 ||
				 item.page == 12 ||
				 item.page == 13 ||
				 item.page == 14 ||
				 item.page == 15 ||
				 item.page == 17 ||
				 item.page == 18 ||
				 item.page == 20) {
		   r = page;
		   return new StringBuffer()
		   .append(Utils.replaceAll(item.name, "#", String.valueOf(page)))
		   .append(" (").append(r - 5 + 1).append("-").append(page).append(")")
		   .toString();
	   } else if(item.page == 16) {
		   r = page;
		   return new StringBuffer()
		   .append(Utils.replaceAll(item.name, "#", String.valueOf(page)))
		   .append(" (").append(r - 3 + 1).append("-").append(page).append(")")
		   .toString();
	   }
	   // Any item.page outside the listed groups gets the bare key, the same as getKey().
	   return Utils.replaceAll(item.name, "#", String.valueOf(page));
   } 
} /* end class PageLabel */
