/*
 * Handles events of type 3 by connecting the shared session and sending one packet with the label
 * and two fixed strings, then setting enabled. Any other event, or any type-3 event once enabled
 * is true, goes to the base class dispatch.
 */
package app.io;

import java.io.IOException;

public final class AutoTask20s extends TaskBase {
   private boolean enabled;
   private String label;

   @Override
   public final void dispatch(Message event, byte direction, byte phase) {
      if (event.type == 3 && !this.enabled) {
         try {
            Session.getInstance().connect();
            Session session = Session.getInstance();

            try {
               // The IOException catch covers only the stream writes and send, so the sleep and
               // flag update still run if they fail.
               Packet packet = Session.openStream((byte)-123);
               packet.out.writeUTF(this.label);
               packet.out.writeUTF("player_example");
               packet.out.writeUTF("");
               session.sink.send(packet);
               packet.close();
            } catch (IOException e) {
               e.printStackTrace();
            }

            // the request is sent only once; wait before marking it as done
            Thread.sleep(5000L);
            this.enabled = true;
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      } else {
         super.dispatch(event, direction, phase);
      }
   }

   @Override
   public final boolean canHandle(Message event) {
      return event.type >= 17;
   }

   @Override
   public final String toString() {
      return "Auto Nhiệm Vụ 20S";
   }

   public AutoTask20s(String label) {
      super(6);
      // If Settings.isReady() is true, the flag starts false and the first type-3 event sends the
      // request; otherwise sending is skipped.
      this.enabled = !Settings.isReady();
      this.label = label;
   }
}
