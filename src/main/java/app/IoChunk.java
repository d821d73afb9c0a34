/*
 * Subclass of BaseTask whose two constructors each call the inherited init after construction.
 */
package app;

public class IoChunk extends BaseTask {

    public IoChunk() {
        super.init();
    }

    public IoChunk(int kind) {
        // The kind value passes unchanged to the BaseTask constructor.
        super(kind);
        super.init();
    }

}
