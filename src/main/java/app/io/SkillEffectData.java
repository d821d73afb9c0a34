/*
 * Holds one skill effect animation and plays it back. Frame data is either shared from a cached
 * SkillEffectTemplate or parsed from a resource stream. update() steps through the frame sequence
 * according to the playback mode chosen from the duration, pausing between loops when a hold time
 * is set. paint() and paintBottom() then draw the two cell lists of the current frame, cut from
 * the sprite fetched under the same key. Until data is loaded, update() does nothing, and each
 * paint call retries loading.
 */
package app.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * Skill effect animation. Frame data is taken from the shared effect cache
 * or, when missing there, read from {@code /effdata/<id>}.
 */
public final class SkillEffectData {
    // --- Identity / state ---
    public short textKey;                  // effect id, also the cache and resource key
    private boolean active;                // true once frame data is available
    public boolean looping;                // set when the animation has run through
    private boolean stopped;               // true while holding between loops
    private long startTime;                // time at which the hold ends
    private byte state;                    // playback mode: 1 once, 2 until duration, 3 forever

    // --- File layout (raw) ---
    public SpriteRegion[] palettes;        // clip regions of the effect image
    public byte[][] frameBytes;            // per-mode byte tables read from the file
    public byte[] tileIds;                 // four per-mode bytes read at the end of the file
    public byte[] shortBytes;              // frame sequence, each entry indexes drawList
    public EffectGroup drawList = new EffectGroup();         // one EffectLayer per frame

    // --- Runtime ---
    public int frame;                      // hold time in ms after a loop ends
    public int count;                      // largest cell offset found while parsing
    public int width;                      // width of the first clip region
    private byte currentByte;              // position in shortBytes
    private byte frameIndex;               // frame currently shown
    /**
     * Mode 2 compares this against System.currentTimeMillis(), so it works as an absolute end time
     * there. The values -1 and 0 only select modes 3 and 1.
     */
    public long duration;

    /**
     * Leaves state at 0 and loads nothing, so drawList stays empty and update() returns at once
     * until parse() is called or a paint call's isReady() loads data for key 0.
     */
    public SkillEffectData() {
        new EffectGroup();
        frameBytes = new byte[4][];
        new EffectGroup();
        textKey = 0;
        state = 0;
        tileIds = new byte[4];
        new EffectGroup();
    }

    public SkillEffectData(short x, long dur, int fr) {
        new EffectGroup();
        frameBytes = new byte[4][];
        new EffectGroup();
        textKey = 0;
        state = 0;
        tileIds = new byte[4];
        new EffectGroup();
        this.textKey = x;
        this.duration = dur;
        this.frame = fr;
        loadData();
        // Example: dur 0 plays the sequence once and sets looping at the wrap. dur -1 repeats with
        // holds. Any other value repeats with holds until that clock time has passed.
        if (dur == -1) {
            state = 3;   // repeat forever
        } else if (dur == 0) {
            state = 1;   // play once
        } else {
            state = 2;   // repeat until duration has passed
        }
    }

    /**
     * Pauses or resumes playback only when a hold time (frame) is set. Example: frame 500 and a
     * loop ends at time T, so playback stops until T+500. With frame 0 or less, the animation is
     * never stopped.
     */
    private void setActive(boolean b) {
        if (frame > 0) {
            stopped = b;
            if (b) startTime = System.currentTimeMillis() + frame;
        } else {
            stopped = false;
        }
    }

    /**
     * Tries the shared cache first, then the resource stream. A cache entry that exists but is not
     * yet loaded leaves everything unchanged, so a later isReady() call retries.
     */
    private void loadData() {
        try {
            // The cache is keyed by the effect id written as a decimal string.
            SkillEffectTemplate cached = (SkillEffectTemplate) ResourceManager.effectCache.get(textKey + "");
            if (cached == null) {
                DataInputStream ds = Tools.openStream("/effdata/" + textKey);
                if (ds != null) {
                    // The buffer size comes from available(), so the whole resource is expected to
                    // be readable in one readFully call.
                    byte[] data = new byte[(short) ds.available()];
                    ds.readFully(data);
                    parse(data);
                } else {
                    // With no cached entry and no resource, the effect is asked for from
                    // ResourceManager and stays inactive for now.
                    ResourceManager.requestEffect(textKey);
                }
            } else if ((cached != null) && (cached.loaded)) {
                // These assignments share the template's group and arrays rather than copying
                // them, so every instance loaded from the same cache entry uses the same frame
                // data.
                this.drawList = cached.drawList;
                this.palettes = cached.palettes;
                this.width = cached.width;
                this.count = cached.count;
                this.shortBytes = cached.shortBytes;
                this.tileIds = cached.tileIds;
                this.frameBytes = cached.frameBytes;
                this.active = cached.loaded;
            }
        } catch (Exception ex) {
            // On any load or parse error, the effect is requested again so that a later retry can
            // find it in the cache.
            ex.printStackTrace();
            ResourceManager.requestEffect(textKey);
        }
    }

    /**
     * Returns false on every call until data is present, and each false call makes another load
     * attempt.
     */
    private boolean isReady() {
        if (active) return true;
        loadData();
        return false;
    }

    public final void update() {
        // An empty drawList means no frame data has been parsed or shared yet.
        if (drawList.size() <= 0)  return;
        try {
            if (!stopped) {
                switch (state) {
                    // Modes 0 and 1 behave the same: advance, and on passing the end wrap to 0 and
                    // set looping, with no hold.
                    case 0:
                        this.currentByte++;
                        if (this.currentByte >= this.shortBytes.length) {
                            this.looping = true;
                            this.currentByte = 0;
                        }
                        this.frameIndex = this.shortBytes[this.currentByte];
                        break;
                    case 1:
                        this.currentByte++;
                        if (this.currentByte >= this.shortBytes.length) {
                            this.currentByte = 0;
                            this.looping = true;
                        }
                        this.frameIndex = this.shortBytes[this.currentByte];
                        break;
                    // Mode 2 sets looping on reaching the last entry only if the end time has
                    // passed. Otherwise it keeps wrapping with a hold.
                    case 2:
                        this.currentByte++;
                        // Example: a sequence of 6 entries, so looping can be set only when
                        // currentByte becomes 5 and duration is already in the past.
                        if ((this.currentByte == (byte) (this.shortBytes.length - 1))
                                && (this.duration - System.currentTimeMillis() < 0)) {
                            this.looping = true;
                        }
                        // The wrap starts the hold, so the first entry is chosen now but is not
                        // drawn until the hold ends.
                        if (this.currentByte >= this.shortBytes.length) {
                            this.currentByte = 0;
                            setActive(true);
                        }
                        this.frameIndex = this.shortBytes[this.currentByte];
                        break;
                    // Mode 3 never sets looping: it wraps and holds forever.
                    case 3:
                        this.currentByte++;
                        if (this.currentByte >= this.shortBytes.length) {
                            this.currentByte = 0;
                            setActive(true);
                        }
                        this.frameIndex = this.shortBytes[this.currentByte];
                        break;
                    default:
                        break;
                }
            } else {
                // The hold has ended once startTime is in the past, and playback resumes on the
                // next update.
                if (this.startTime - System.currentTimeMillis() < 0) {
                    setActive(false);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws the top cells of the current frame at ({@code offsetX}, {@code offsetY}).
     * Each cell selects a clip region of the effect image; cells whose index
     * is 1 are drawn mirrored.
     */
    public final void paint(GameGraphics g, int offsetX, int offsetY) {
        try {
            // Nothing is drawn until frame data is present. This call also triggers the load
            // retry.
            if (!isReady()) return;
            // Nothing is drawn during the hold between loops.
            if (stopped) return;
            // Guards against a frameIndex taken from a sequence entry that names no parsed frame.
            if (this.frameIndex >= this.drawList.size()) return;

            EffectLayer layer = (EffectLayer) this.drawList.elementAt(this.frameIndex);
            EffectGroup group = layer.topCells;
            for (int i = 0; i < group.size(); i++) {
                EffectCell cell = (EffectCell) group.elementAt(i);

                // An out-of-range clipIndex throws, and the catch below abandons the rest of this
                // frame's cells.
                SpriteRegion palette = this.palettes[cell.clipIndex];

                // The sprite is looked up per cell. While it is missing, cells are skipped
                // silently.
                EffectSprite texture = ResourceManager.getSprite(this.textKey);
                if (texture != null && texture.image != null) {
                    short dstX = cell.x;
                    short regionW = palette.w;
                    short regionH = palette.h;
                    short srcX = palette.srcX;
                    short srcY = palette.srcY;
                    // A source origin beyond the image edge falls back to 0, and the size is then
                    // clipped to the image.
                    if (srcX > texture.image.getWidth()) srcX = 0;
                    if (srcY > texture.image.getHeight()) srcY = 0;
                    int w2draw = regionW;
                    // Example: image width 100, srcX 90, regionW 20, so only 10 pixels are drawn.
                    if (srcX + regionW > texture.image.getWidth()) {
                        w2draw = texture.image.getWidth() - srcX;
                    }
                    int h2draw = regionH;
                    if (srcY + regionH > texture.image.getHeight()) {
                        h2draw = texture.image.getHeight() - srcY;
                    }

                    // Transform 2 is passed for mirrored cells, and 0 otherwise.
                    int trans = (cell.index == 1) ? 2 : 0;
                    g.drawRegion(texture.image, srcX, srcY, w2draw, h2draw,
                            trans,
                            dstX + offsetX, cell.offsetY + offsetY, 0);
                }
            }
        } catch (Exception ex) {
            // Logs the effect id so a broken effect can be identified.
            ex.printStackTrace();
            System.err.println((new StringBuffer()).append("Err DataSkillEff  paintBottomEff:").append(this.textKey).toString());
        }
    }

    /** Draws the bottom cells of the current frame, like {@link #paint}. */
    public final void paintBottom(GameGraphics g, int offsetX, int offsetY) {
        try {
            if (!isReady()) {
                return;
            }
            if (this.stopped) return;
            if (this.frameIndex >= this.drawList.size()) return;

            EffectLayer layer = (EffectLayer) this.drawList.elementAt(this.frameIndex);
            // Same drawing steps as paint(), applied to the bottom cell list, and it logs the same
            // error text.
            EffectGroup group = layer.bottomCells;
            for (int i = 0; i < group.size(); i++) {
                EffectCell cell = (EffectCell) group.elementAt(i);

                SpriteRegion palette = this.palettes[cell.clipIndex];

                EffectSprite texture = ResourceManager.getSprite(this.textKey);
                if (texture != null && texture.image != null) {
                    short dstX = cell.x;
                    short regionW = palette.w;
                    short regionH = palette.h;
                    short srcX = palette.srcX;
                    short srcY = palette.srcY;
                    if (srcX > texture.image.getWidth()) srcX = 0;
                    if (srcY > texture.image.getHeight()) srcY = 0;
                    int w2draw = regionW;
                    if (srcX + regionW > texture.image.getWidth()) {
                        w2draw = texture.image.getWidth() - srcX;
                    }
                    int h2draw = regionH;
                    if (srcY + regionH > texture.image.getHeight()) {
                        h2draw = texture.image.getHeight() - srcY;
                    }

                    int trans = (cell.index == 1) ? 2 : 0;
                    g.drawRegion(texture.image, srcX, srcY, w2draw, h2draw,
                            trans,
                            dstX + offsetX, cell.offsetY + offsetY, 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println((new StringBuffer()).append("Err DataSkillEff  paintBottomEff:").append(this.textKey).toString());
        }
    }

    /**
     * Parses an effect file: clip regions, the cell lists of every frame,
     * the frame sequence, three per-mode byte tables and the closing
     * per-mode bytes.
     */
    public final void parse(byte[] data) {

        // A null buffer leaves the current data untouched.
        if (data != null) {
            DataInputStream ds = null;
            try {
                // Previous frames are cleared so that a re-parse does not append to old data.
                drawList.removeAllElements();
                palettes = null;

                ds = new DataInputStream(new ByteArrayInputStream(data));

                // ---- Clip regions ----
                byte spriteSheetCount = ds.readByte();
                // The region count is a signed byte, so a value above 127 reads as negative, and
                // the array creation throws into the silent catch.
                palettes = new SpriteRegion[spriteSheetCount];
                for (int i = 0; i < spriteSheetCount; i++) {
                    // Each clip region takes five unsigned bytes. The first is discarded and the
                    // other four go to the SpriteRegion constructor in file order.
                    ds.readUnsignedByte();  // skipped
                    palettes[i] = new SpriteRegion(
                            ds.readUnsignedByte(),
                            ds.readUnsignedByte(),
                            ds.readUnsignedByte(),
                            ds.readUnsignedByte());
                }

                // ---- Frames ----
                short atlasFrameCount = ds.readShort();
                // Tracks the largest absolute offsetY over all cells of all frames. It becomes
                // count.
                int maxFrame = 0;
                for (int i = 0; i < atlasFrameCount; i++) {
                    // Each cell record is seven bytes: two shorts and three bytes.
                    byte layerCount = ds.readByte();
                    EffectGroup groups = new EffectGroup();
                    EffectGroup layer0 = new EffectGroup();
                    for (int k = 0; k < layerCount; k++) {
                        EffectCell cell = new EffectCell(
                                ds.readShort(),
                                ds.readShort(),
                                ds.readByte());
                        cell.index = ds.readByte();    // 1 = drawn mirrored
                        cell.mode = ds.readByte();     // 0 goes to the first cell list

                        // Cells with mode 0 go to the first list given to EffectLayer, and all
                        // other modes go to the second.
                        if (cell.mode == 0) {
                            groups.addElement(cell);
                        } else {
                            layer0.addElement(cell);
                        }
                        if (maxFrame < Tools.abs(cell.offsetY)) {
                            maxFrame = Tools.abs(cell.offsetY);
                        }
                    }
                    // One EffectLayer per frame, in file order, so a frame sequence entry is a
                    // direct index into drawList.
                    drawList.addElement(new EffectLayer(groups, layer0));
                }

                // With zero clip regions this throws, so parsing stops before active is set.
                this.width = palettes[0].w;
                this.count = (short) maxFrame;

                // ---- Frame sequence ----
                short n = (short) ds.readUnsignedByte();
                // The sequence length is an unsigned byte, from 0 to 255 entries.
                shortBytes = new byte[n];
                for (int i = 0; i < n; i++) {
                    // Each entry is stored as a short in the file and kept only as its low byte.
                    shortBytes[i] = (byte) ds.readShort();
                }
                // One byte between the sequence and the tables is skipped.
                ds.readByte();
                int frameCount2 = ds.readByte();
                // The three tables fill slots 0, 1 and 3. Slot 2 stays as set before, which is
                // null for a fresh instance.
                frameBytes[0] = new byte[frameCount2];
                for (int i = 0; i < frameCount2; i++) {
                    frameBytes[0][i] = ds.readByte();
                }
                frameCount2 = ds.readByte();
                frameBytes[1] = new byte[frameCount2];
                for (int i = 0; i < frameCount2; i++) {
                    frameBytes[1][i] = ds.readByte();
                }
                frameCount2 = ds.readByte();
                frameBytes[3] = new byte[frameCount2];
                for (int i = 0; i < frameCount2; i++) {
                    frameBytes[3][i] = ds.readByte();
                }

                // Active becomes true only after all three tables are read. A truncated file that
                // fails earlier leaves the effect inactive.
                active = true;
                try {
                    // Example: a table of 10 bytes gives 3. Slot 2 of tileIds uses table 3 because
                    // table slot 2 is not filled.
                    tileIds[0] = (byte) (frameBytes[0].length - 7);
                    tileIds[1] = (byte) (frameBytes[1].length - 7);
                    tileIds[2] = (byte) (frameBytes[3].length - 7);
                    tileIds[3] = (byte) (frameBytes[3].length - 7);
                } catch (Exception ex) {
                    // the values read below replace these anyway
                }
                // If the file ends before these three bytes, the exception reaches the outer catch
                // and the length-minus-7 values stay.
                tileIds[0] = ds.readByte();
                tileIds[1] = ds.readByte();
                tileIds[2] = ds.readByte();
                // The fourth value always copies the third, and it is not read from the file.
                tileIds[3] = tileIds[2];

            } catch (Exception ex) {
            } finally {
                // Closing is wrapped so that a failure here cannot escape parse().
                try { ds.close(); } catch (Exception e) { }
            }
        }
    }

}
