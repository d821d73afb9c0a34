package app;

import java.io.IOException;

public final class AutoTask
        extends AutoFeature {
    private boolean enabled;
    private String label;

    public AutoTask(String str) {
        super(6);
        boolean z;
        if (!AppState.isReady()) {
            z = true;
        } else {
            z = false;
        }
        // Starts true when AppState is not ready, so the request is never sent.
        this.enabled = z;
        this.label = str;
    }

    @Override
    public final void onAction(TaskContext context, byte b, byte b2) {
        // Any stage but 3, or a request already sent, goes to the parent.
        if (context.stage != 3 || this.enabled) {
            super.onAction(context, b, b2);
            return;
        }
        try {
            Service.getInstance().prepare();
            Service service = Service.getInstance();
            String str = this.label;
            try {
                Message message = Service.createMessage((byte) -123);
                message.out.writeUTF(str);
                message.out.writeUTF("demo_user");
                message.out.writeUTF("");
                service.session.sendMessage(message);
                message.cleanup();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Pause, then set the flag so the request is only sent once
            Thread.sleep(5000L);
            this.enabled = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean canHandle(TaskContext context) {
        return context.stage >= 17;
    }

    @Override
    public final String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 20S";
    }
}
