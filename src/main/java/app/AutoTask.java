/*
 * Sends the label once per task, for a session in mode 3, then hands later calls to the base
 * handler. The flag starts true when Settings reports enabled is false, which skips the send
 * entirely.
 */
package app;

import java.io.IOException;

public final class AutoTask extends BaseTask {

    private boolean enabled;

    private String label;

    public AutoTask(String label) {
        super(6);
        // A true flag means the send step is skipped.
        enabled = !Settings.isEnabled();
        this.label = label;
    }

    @Override
    public final void handle(Session session, byte b1, byte b2) {
        try {
            // Sends the label once in mode 3, then waits before marking it as done.
            if (session.mode == 3 && !enabled) {
                Connector.connect().open();
                final Connector connector = Connector.connect();
                String value = this.label;
                try {
                    DataStream dataStream = Connector.stream((byte) -123);
                    dataStream.out.writeUTF(value);
                    dataStream.out.writeUTF("CLIENT_KEY_PLACEHOLDER");
                    dataStream.out.writeUTF("");
                    connector.sender.send(dataStream);
                    // A write or send failure is only printed, and the sleep and flag still
                    // follow.
                    dataStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If interrupted here, the flag stays false, so the next call sends again.
                Thread.sleep(5000);
                enabled = true;
                return;
            }
            super.handle(session, b1, b2);
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final boolean canHandle(Session session) {
        return (session.mode >= 17);
    }

    @Override
    public final String toString() {
        return "Auto Nhiệm Vụ 20S";
    }
}
