/*
 * Resets the current session, opens a packet list and, if it has at least 20 entries, sends its
 * last 20 with the given state through Service, then flushes and waits two seconds.
 */
package app;

public final class PacketWriter implements Runnable {
    private final Packet packets;

    PacketWriter(Packet packets) {
        this.packets = packets;
    }

    @Override
    public final void run() {
        try {
            Session.current().reset();
            PacketList list = Network.open(454);
            int size = list.size();
            Session.state = this.packets;
            // With fewer than 20 entries, state is already set but ready stays unset.
            if (size < 20) return;
            Session.ready = true;
            // Only indexes 0 to 19 get filled; 20 to 23 stay null.
            Session.buffers = new Packet[24];
            int i = 0, i1 = 0;
            // Move the last 20 entries into the session buffer and free their slots
            while (i < 20) {
                // Taking the tail each time reverses order, so buffers[0] holds the former last
                // entry.
                Packet item = (Packet) list.elementAt(list.size() - 1);
                Session.buffers[i1] = item;
                Network.get().slots[item.index] = null;
                list.removeElementAt(list.size() - 1);
                i++;
                i1++;
            }
            Service.getInstance().send(Session.state, Session.buffers);
            Service.getInstance().flush(Network.get().info.id);
            Util.sleep(2000L);
        } catch (Exception e) {
            Session.log("Xong or L\u1ed7i !!");
        }
    }
}
