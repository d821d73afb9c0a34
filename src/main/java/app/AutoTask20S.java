/*
 * Sends one request with the task label at stage 3, and otherwise hands each run to the base
 * reader. The enabled flag, set in the constructor and in run, blocks further sends once true.
 */
package app;

import java.io.IOException;

import app.io.PacketStreams;
import game.Char;

public final class AutoTask20S
        extends BufferedTokenReader {
    private boolean enabled;
    private String label;

    public AutoTask20S(String str) {
        super(6);
        boolean z;
        if (!BaseTask.isReady()) {
            z = true;
        } else {
            z = false;
        }
        // Starts true when BaseTask is not ready (not logged in), so the request is never sent.
        this.enabled = z;
        this.label = str;
    }

    @Override
    public final void run(Char context, byte b, byte b2) {
        // Only stage 3 with the flag still false sends; any other stage, or a true flag, falls
        // through to the base behaviour.
        if (context.stage != 3 || this.enabled) {
            super.run(context, b, b2);
            return;
        }
        try {
            Service.getInstance().prepare();
            Service service = Service.getInstance();
            String str = this.label;
            try {
                PacketStreams message = Service.createMessage((byte) -123);
                message.getDataOut().writeUTF(str);
                message.getDataOut().writeUTF("demo_user");
                message.getDataOut().writeUTF("");
                service.session.send(message);
                message.close();
            } catch (IOException e) {
                // A write or send failure is only printed, so the sleep still runs and the flag is
                // still set.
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
    public final boolean canRun(Char context) {
        // True from stage 17 upward, so stage 16 gives false.
        return context.stage >= 17;
    }

    @Override
    public final String toString() {
        return "Auto Nhi\u1ec7m V\u1ee5 20S";
    }
}
