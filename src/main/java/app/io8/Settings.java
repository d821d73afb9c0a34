/*
 * Holds a mutable record in public fields, either filled by the six-argument constructor, which
 * turns a numeric type into a fixed code, or left at defaults by the empty constructor.
 */
package app.io8;

public final class Settings {
    public int code;
    public int size;
    public int offset;
    public String name;
    public int id;
    public boolean enabled;
    /**
     * Neither constructor sets this, so it stays 0 until assigned directly.
     */
    public int extra;

    public Settings(int type, int size, int offset, String name, int id, boolean enabled) {
        // Only types 0 to 6 set code; any other type matches no case, so code keeps its default of
        // 0.
        switch (type) {
            case 0: code = 0x287; break;
            case 1: code = 0x49e; break;
            case 2: code = 0x49d; break;
            case 3: code = 0x283; break;
            case 4: code = 0x285; break;
            case 5: code = 0x2a4; break;
            case 6: code = 0x45f; break;
        }
        this.size = size;
        this.offset = offset;
        this.name = name;
        this.id = id;
        this.enabled = enabled;
    }

    public Settings() {
    }
}
