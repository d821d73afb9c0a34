package model;

public final class Entry {
    public short first, second;
    public String name;
    public boolean enabled = false;

    /**
     * Leaves enabled at false, so each new entry starts disabled until a caller sets it.
     */
    public Entry(String name,
                 short first, short second) {
        this.first = first;
        this.second = second;
        this.name = name;
    }
}
