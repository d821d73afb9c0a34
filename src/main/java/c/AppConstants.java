/*
 * Keeps one lazily created instance that holds an ordered page list, with a current-page cursor,
 * and a separate list of name strings. The constructor seeds four pages and gives each a prefixed
 * line, finding each page again by name. addMessage finds or creates a page by name, then appends
 * a header line and wrapped body lines. next and previous move the cursor with wrap-around, and
 * clears resets the static flags and drops the instance, so the next getInstance builds a fresh
 * one.
 */
package c;

public final class AppConstants {
    public static boolean active;
    public static boolean enabled;
    static AppConstants instance;
    public static boolean visible;
    public static boolean modified;
    public ElementList pages = new ElementList();
    public ElementList names;
    public int currentIndex = 0;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public AppConstants() {
        names = new ElementList();
        pages.addElement(new Page(Texts.pageZeroTexts[0], 0));
        pages.addElement(new Page(Texts.pageOneTexts[0], 1));
        pages.addElement(new Page(Texts.pageThreeTexts[0], 3));
        pages.addElement(new Page(Texts.pageFourTexts[0], 4));
        // Lines are attached through a name lookup, which returns the first page whose name
        // matches, so pages seeded with equal names would all feed the earliest one.
        Page page = findPage(Texts.pageThreeTexts[0]);
        page.addLine(new StringBuffer("c8").append(Texts.pageThreeTexts[1]).toString());
        page.addLine(new StringBuffer("c8").append(Texts.pageThreeTexts[2]).toString());
        page.addLine(new StringBuffer("c8").append(Texts.pageThreeTexts[3]).toString());
        findPage(Texts.pageOneTexts[0])
                .addLine(new StringBuffer("c8").append(Texts.pageOneTexts[1]).toString());
        findPage(Texts.pageFourTexts[0])
                .addLine(new StringBuffer("c8").append(Texts.pageFourTexts[1]).toString());
        findPage(Texts.pageZeroTexts[0])
                .addLine(new StringBuffer("c8").append(Texts.pageZeroTexts[1]).toString());
    }

    public static AppConstants getInstance() {
        AppConstants result;
        // The instance is created on first call and reused until clears sets it back to null.
        if (instance == null) {
            result = new AppConstants();
            instance = result;
        } else {
            result = instance;
        }
        return result;
    }

    public final boolean containsName(String s) {
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.elementAt(i)).equals(s)) {
                return true;
            }
        }
        return false;
    }

    public final Page findPage(String s) {
        for (int i = 0; i < pages.size(); i++) {
            Page page = (Page) pages.elementAt(i);
            if (page.name.equals(s)) {
                return page;
            }
        }
        return null;
    }

    /** Moves to the next page, wrapping around to the first one. */
    public final void next() {
        currentIndex++;
        // With three pages, index 2 becomes 3, which exceeds 2, so it wraps to 0.
        if (currentIndex > pages.size() - 1) {
            currentIndex = 0;
        }
    }

    public final void setIndex(int i) {
        currentIndex = i;
    }

    public final void select(Page page) {
        currentIndex = pages.indexOf(page);
    }

    /** Appends a message to the named page, creating the page if needed. */
    public final void addMessage(String s, String s1, String s2) {
        Page page = findPage(s);
        if (page == null) {
            page = createPage(s);
        }
        // keep following the newest line if the view is already showing the end of this page
        boolean autoScroll = PageView.visible
                && getInstance().getCurrentPage() == page
                && PageView.scrollLine == page.lines.size() - 1;
        // String.valueOf turns a null header into the text "null" rather than failing.
        page.lines.addElement("c3@".concat(String.valueOf(s1)));
        // The body is split by TextLayout at width 160, and each piece becomes its own prefixed
        // line.
        ElementList wrapped = TextLayout.instance.wrap(s2, 160);
        for (int i = 0; i < wrapped.size(); i++) {
            page.lines.addElement(new StringBuffer("c0").append(wrapped.elementAt(i)).toString());
        }
        // The page is refreshed once after all lines are added, not once per line.
        page.refresh();
        if (autoScroll) {
            PageView.getInstance().scrollToEnd();
        }
    }

    public final Page createPage(String s) {
        // Pages made here always get type 2, unlike the seeded pages, which get 0, 1, 3 and 4.
        Page page = new Page(s, 2);
        // The notice line is added only while Settings.noticesDisabled is false.
        if (!Settings.noticesDisabled) {
            page.addLine(new StringBuffer("c2").append(Texts.newPageText).toString());
        }
        pages.addElement(page);
        return page;
    }

    /** Moves to the previous page, wrapping around to the last one. */
    public final void previous() {
        currentIndex--;
        // Stepping back from 0 wraps to the last index, so with three pages it becomes 2.
        if (currentIndex < 0) {
            currentIndex = pages.size() - 1;
        }
    }

    public final Page getCurrentPage() {
        return (Page) pages.elementAt(currentIndex);
    }

    public final void removeName(String s) {
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.elementAt(i)).equals(s)) {
                // Only the first matching entry is removed, which is enough because addName never
                // stores a duplicate.
                names.removeElementAt(i);
                break;
            }
        }
    }

    public final void selectLast() {
        currentIndex = pages.size() - 1;
    }

    public final void addName(String s) {
        // An equal string already present makes this call a no-op.
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.elementAt(i)).equals(s)) {
                return;
            }
        }
        names.addElement(s);
    }

    public static void cinitclone() {}

    public static void clears() {
        active = false;
        enabled = false;
        instance = null;
        visible = false;
        modified = false;
    }
}
