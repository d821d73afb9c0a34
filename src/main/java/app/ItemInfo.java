/*
 * Holds one item's display data: the constructor wraps both texts into line arrays and stores the
 * remaining values unchanged.
 */
package app;

public final class ItemInfo {
    public String[] names;
    public String[] descriptions;
    public short[] indexArray;
    public String[] titleArray;
    public int kindCode;
    public short sortIndex;

    public ItemInfo(byte categoryType, String shortName, String longName, String[] contentTitles, short[] indices,
            short sortOrder) {
        // The byte is sign-extended into this int field.
        kindCode = categoryType;
        // both texts are wrapped into lines at a width of 155
        names = TextLayout.nameWrapper.wrap(shortName, 155);
        descriptions = TextLayout.descriptionWrapper.wrap(longName, 155);
        // Stored by reference, so caller changes stay visible.
        indexArray = indices;
        titleArray = contentTitles;
        sortIndex = sortOrder;
    }
}
