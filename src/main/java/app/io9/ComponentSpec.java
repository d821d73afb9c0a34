/*
 * Holds a mutable description of one component, set by the constructor, plus two checks that test
 * only the tag field against fixed ranges.
 */
package app.io9;

public final class ComponentSpec {
    /** 组件编号 */
    public short code;
    /** 组件标签 */
    public byte tag;
    /** 组件显示级别 */
    public byte level;
    /** 组件标题 */
    public String title;
    /** 组件内容文本 */
    public String text;
    /** 渲染策略位 */
    public byte flags;
    /** 期望宽度 */
    public short width;
    /** 期望高度 */
    public short height;
    /** 是否启用 */
    public boolean enabled;

    /**
     * 初始化组件规范。
     */
    public ComponentSpec(short code, byte tag, byte level, String title, String text,
            byte flags, short width, short height, boolean enabled) {
        // Stores each argument exactly as given, with no validation, so title and text may be
        // null.
        this.code = code;
        this.tag = tag;
        this.level = level;
        this.title = title;
        this.text = text;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
    }

    /**
     * 判断组件标签是否在 0 到 15 之间。
     */
    public final boolean isCodeInRange() {
        // Tag is a signed byte, so any negative tag returns false; for example, 15 gives true and
        // 16 gives false.
        return tag >= 0 && tag <= 15;
    }

    /**
     * 判断组件标签是否在 23 到 25 之间。
     */
    public final boolean isHeightInRange() {
        // Only tags 23, 24 and 25 pass; the code, width and height fields are not read.
        return tag >= 23 && tag <= 25;
    }
}
