package model;

/**
 * Запись с меткой, двумя числовыми частями и флагом
 */
public final class Entry {

    public short major;
    public short minor;
    public String label;
    /**
     * The constructor never sets this, so every new entry starts unflagged.
     */
    public boolean flag = false;

    /**
     * Конструктор класса Entry
     *
     * @param label  - метка записи
     * @param iMajor - старшая часть
     * @param iMinor - младшая часть
     */
    public Entry(String label, short iMajor, short iMinor) {
        major = iMajor;
        minor = iMinor;
        // Stored as passed; null is not rejected.
        this.label = label;
    }

}
