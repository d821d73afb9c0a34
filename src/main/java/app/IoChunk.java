package app;

public class IoChunk extends IoBase {

    public IoChunk() {
        // super.init() runs IoBase's init, bypassing any subclass override of init.
        super.init();
    }

}
