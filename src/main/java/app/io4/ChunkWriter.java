package app.io4;

public class ChunkWriter
		extends ChunkBase {

	@Override
	public final void flushPending() {
		Item item = Item.current();
		if (hasNext(item)) {
			Config.showMessage("Xong!");
			Sink.finishWriting();
		} else {
			byte s = Config.getStartMark();
			byte e = Config.getEndMark();
			// Items whose flags are zero or negative skip the marker handling and are written raw.
			if (Item.current().flags <= 0) {
				ChunkBase.writeRaw(false);
			} else if (item.children == null) {
				// no children: write the record, or close with the end marker when the start mark is active
				if (Settings.activeMark != s) {
					super.writeRecord(s, -2, -1, -1);
				} else {
					// The end marker and its header value are written before flushing, and pending
					// is cleared last.
					Config.writeMarker(e, 0, 0);
					HeaderStore.fetchHeader().writeValue(e, 0);
					Output.flushAll();
					pending = -1;
				}
			} else if (item.children.position >= item.children.links.length - 1) {
				// last child reached: same handling as having no children
				if (Settings.activeMark != s) {
					super.writeRecord(s, -2, -1, -1);
				} else {
					Config.writeMarker(e, 0, 0);
					HeaderStore.fetchHeader().writeValue(e, 0);
					Output.flushAll();
					pending = -1;
				}
			} else {
				writeText(item, s, e);
			}
		}
	}
}
