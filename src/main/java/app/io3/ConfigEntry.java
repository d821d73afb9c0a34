/*
 * Holds one configuration record in public mutable fields; the full constructor copies its
 * arguments and turns a kind number into a fixed code.
 */
package app.io3;

public final class ConfigEntry {
  public String label;
  public boolean enabled;
  /**
   * Kinds 0 through 6 each give one fixed value, for example kind 3 gives 643.
   */
  public int code;
  public int extra;
  public int firstValue;
  public int secondValue;
  public int thirdValue;
  
  
  public ConfigEntry(int kind,
                     int firstValue,
                     int secondValue, String label,
                     int thirdValue, boolean enabled) {
    // Maps the kind to its code; other kinds leave the code at 0.
    switch (kind) {
    case 0: this.code = 647; break;
    case 1: this.code = 1182; break;
    case 2: this.code = 1181; break;
    case 3: this.code = 643; break;
    case 4: this.code = 645; break;
    case 5: this.code = 676; break;
    case 6: this.code = 1119; break;
    }
    
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.label = label;
    this.thirdValue = thirdValue;
    this.enabled = enabled; 
  }
  
  /**
   * Leaves label null, enabled false and every number 0.
   */
  public ConfigEntry() {
  }
  
}
