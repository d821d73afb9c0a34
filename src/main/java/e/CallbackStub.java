/*
 * Dispatches transaction codes: 1000 looks up callback info; 1001 prepares the registry, starts
 * the shared session, then refreshes the host; others do nothing.
 */
package e;

public final class CallbackStub extends CallbackBase implements TransactListener {
    @Override
    public final void onTransact(int i, Object obj) {
        if (i == 1000) {
            findCallbackInfo();
        } else if (i != 1001) {
        } else {
            CallbackSession session = CallbackSession.getInstance();
            CallbackRegistry.prepare();
            session.start();
            CallbackHost.instance.refresh();
        }
    }
}
