/*
 * Holds an item's fitting state in plain integer and flag fields, registers the class once at
 * load, and marks each new instance as fitted.
 */
package app;

public final class ItemFitter {
static ItemFitter shared;

static  {
    // Runs once, when the class is first initialized, before any instance is built.
    Static.regClass(42);
    ItemFitter.cinitclone();
}

public ItemFitter() {
    // The other flags start false and the numbers zero, by Java defaults.
    fitted=true;
}

private boolean loaded;
private int sizeLimit;
private int weight;
public int width;
public int height;
private int slotCount;
private int slotIndex;
public int maxStack;
public int minStack;
public int total;
private boolean fitted;
private int capacity;
private int offset;
public int bonus;
/**
 * Each instance gets its own three zeroed slots.
 */
private int[] slots=new int[3];
private int limitA;
private int limitB;
private int limitC;
private int limitD;
private int limitE;
private int limitF;
private int limitG;
private boolean checked;
public int rate;
}
