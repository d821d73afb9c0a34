/*
 * Chooses what write() emits from the current RangeBounds: a completion line and session finish
 * when they are valid, otherwise a status, range, slot reset or bounds write driven by two values
 * read from PacketWriter.
 */
package game;

// Writes the current range bounds; once they are valid it reports completion instead.
public class RangeBoundsWriter extends BoundsWriter {


    @Override
    public final void write() {
        final RangeBounds allowedValues = RangeBounds.getBounds();
        if(isValid(allowedValues)) {
            PacketWriter.writeLine("Xong!");
            Session.finish();
        } else {
            final byte written = PacketWriter.getFirstValue();
            final byte notWritten = PacketWriter.getSecondValue();
            // A non-positive boundsLength is checked before any lower-bound case and only writes a
            // false status.
            if(RangeBounds.getBounds().boundsLength <= 0) {
                BoundsWriter.writeStatus(false);
            } else if(allowedValues.lower == null) {
                // If the first packet value differs from RangeState.upper it goes to writeRange;
                // if they match, the second value's slot is zeroed instead.
                if(RangeState.upper != written) {
                    super.writeRange(written, -0x2, -0x1, -0x1);
                } else {
                    PacketWriter.writeSlot(notWritten, 0x0, 0x0);
                    ValueStore.getInstance().writeValue(notWritten, 0x0);
                    Renderer.refresh();
                    status = -1;
                }
            } else if(allowedValues.lower.position >= allowedValues.lower.values.length - 0x1) {
                // At the last entry: same handling as when there is no lower bound.
                if(RangeState.upper != written) {
                    super.writeRange(written, -0x2, -0x1, -0x1);
                } else {
                    PacketWriter.writeSlot(notWritten, 0x0, 0x0);
                    ValueStore.getInstance().writeValue(notWritten, 0x0);
                    Renderer.refresh();
                    status = -1;
                }
            } else {
                // Reached only when a lower bound exists and its position is before the last index
                // of its values.
                writeBounds(allowedValues, written, notWritten);
            }
        }
    }

}
