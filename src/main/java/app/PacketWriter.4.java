/*
 * Packet writer whose constructor runs the inherited initialize step.
 */
package app;

public class PacketWriter
        extends AbstractPacketWriter {
    public PacketWriter() {
        // Runs after the implicit superclass constructor completes.
        super.initialize();
    }
}
