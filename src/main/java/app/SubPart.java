/*
 * Defines a BaseObject subtype whose no-argument constructor runs the inherited init step.
 */
package app;

public class SubPart extends BaseObject {
    public SubPart() {
        super.init();
    }
}
