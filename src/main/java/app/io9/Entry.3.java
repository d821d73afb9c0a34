package app.io9;

/**
 * Fields start at zero or null; only label starts non-null, as an empty string.
 */
public final class Entry {
    /** 元素标识 */
    public int id;
    /** 元素索引 */
    public int index;
    /** 关联渲染器 */
    public Renderer renderer;
    /** 元素计数 */
    public int count;
    /** 元素标签 */
    public String label = "";
}
