package d;

// Handles dispatch codes 1000 and 1001; other codes are ignored.
public final class DispatchHandler
        extends BaseDispatchHandler
        implements DispatchListener {

    @Override
    public final void onDispatch(final int code, final Object value) {
        switch (code) {
            case 1000:
                handleStart();
                break;
            case 1001:
                {
                    Session session = Session.open();
                    Payload.create();
                    session.start();
                    // Runs pending tasks only after the session is opened, the payload created and
                    // the session started, in that order.
                    Scheduler.Tasks.runPending();
                    break;
                }
            default:
                break;
        }
    }
}
