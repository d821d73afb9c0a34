/*
 * Runs a one-time login: for version-3 sessions before enabled is set, it connects the shared
 * Network, sends the name and two more strings on a stream of type 133, then waits and sets
 * enabled; every other call goes to BaseTask.
 */
package c;

import java.io.IOException;

public final class AutoTask20s extends BaseTask {
    private boolean enabled;
    private String name;

    public AutoTask20s(String name) {
        super(6);
        // Starts disabled only when Config.isActive() is true, so the login path can run.
        this.enabled = !Config.isActive();
        this.name = name;
    }

    @Override
    public final void handle(Session session, byte index, byte type) {
        if (session.version == 3 && !this.enabled) {
            try {
                Network.getInstance().connect();
                Network network = Network.getInstance();
                String name = this.name;
                try {
                    Stream stream = Network.openStream((byte) 133);
                    stream.out.writeUTF(name);
                    stream.out.writeUTF("PASSWORD_PLACEHOLDER");
                    stream.out.writeUTF("");
                    network.connection.send(stream);
                    stream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                // The sleep runs even if sending failed; an interrupt skips setting enabled, so
                // the next call retries.
                Thread.sleep(5000L);
                this.enabled = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            super.handle(session, index, type);
        }
    }

    @Override
    public final boolean supports(Session session) {
        return session.version >= 17;
    }

    @Override
    public final String toString() {
        return "Auto Nhiệm Vụ 20S";
    }
}
