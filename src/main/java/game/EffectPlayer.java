/*
 * Plays a frame-based skill effect whose layout is parsed from a binary blob, either read from the
 * resource "/effdata/<name>" or copied from a cached PacketState in EffectImageCache.autoEffects.
 * The constructor loads the data and picks a playback phase from the duration; update() then
 * advances a step through the frames sequence once per call, and the two paint methods draw the
 * current frame's two part lists from the effect image that EffectImageCache.getEffect returns.
 * After each full loop, phases 2 and 3 pause for offsetY milliseconds, and the paint methods draw
 * nothing while paused.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.PacketState;
import app.Rect;
import app.io.Vector3;
import app.io3.Painter;
import data.TimedEntry;
import i.MathUtil;
import j.EffectImageCache;

// Skill effect player driven by a phase state machine
public final class EffectPlayer {
    /**
     * Position within the frames sequence; update() increments it and wraps it to 0 past the end.
     */
    private byte step;
    public byte[] header;
    /**
     * Playback sequence: each entry is an index into effects, so one EffectFrame can appear
     * several times.
     */
    public byte[] frames;
    public Vector effects = new Vector();
    /**
     * Source rectangles in the effect image, indexed by each part's z value.
     */
    public Rect[] sprites;
    /**
     * Milliseconds of pause inserted after each loop in phases 2 and 3; zero or less means no
     * pause.
     */
    public int offsetY;
    /**
     * True while the post-loop pause runs; update() then only checks deadline, and painting is
     * suppressed.
     */
    private boolean active;
    public boolean finished;
    public short name;
    /**
     * Holds the largest absolute y among all parts parsed by loadData, or the cached seq value.
     */
    public int spriteIndex;
    private boolean loaded;
    /**
     * Current EffectFrame index, copied from frames[step] on every advancing update().
     */
    private byte frame;
    private long deadline;
    /**
     * For phase 2 this is compared with System.currentTimeMillis(), so it is an absolute end time
     * in milliseconds; -1 and 0 select the other phases.
     */
    public long duration;
    private byte phase;
    public int width;
    public byte[][] frameData;

    public EffectPlayer() {
        new Vector();
        this.frameData = new byte[4][];
        new Vector();
        this.name = 0;
        this.phase = 0;
        this.header = new byte[4];
        new Vector();
    }

    /**
     * Loads data before choosing the phase. Example: duration -1 gives phase 3 (endless), 0 gives
     * phase 1 (single pass), and any other value gives phase 2.
     */
    public EffectPlayer(final short name, final long duration, final int offsetY) {
        new Vector();
        this.frameData = new byte[4][];
        new Vector();
        this.name = 0;
        this.phase = 0;
        this.header = new byte[4];
        new Vector();
        this.name = name;
        this.duration = duration;
        this.offsetY = offsetY;
        this.loadEffectData();
        if (duration == -1L) {
            this.phase = 3;
        }
        else if (duration == 0L) {
            this.phase = 1;
        }
        else {
            this.phase = 2;
        }
    }

    // While active, playback is paused for offsetY milliseconds
    private void setActive(final boolean active) {
        // With offsetY at zero or below, active is forced false, so loops never pause.
        if (this.offsetY > 0) {
            // Assignment inside the condition: the flag is stored, and the deadline is set only
            // when pausing begins.
            if (this.active = active) {
                this.deadline = System.currentTimeMillis() + this.offsetY;
            }
        }
        else {
            this.active = false;
        }
    }

    private void loadEffectData() {
        try {
            // The cache key is the decimal text of name, e.g. name 12 looks up "12".
            final PacketState load = (PacketState)EffectImageCache.autoEffects.get(new StringBuffer().append(this.name).toString());
            if (load == null) {
                final DataInputStream resourceStream = MathUtil.openResource(new StringBuffer("/effdata/").append(this.name).toString());
                if (resourceStream != null) {
                    // The whole stream is read into one array sized from available(), then parsed
                    // by loadData.
                    final byte[] array = new byte[(short)resourceStream.available()];
                    resourceStream.readFully(array);
                    this.loadData(array);
                }
                else {
                    // No resource and no cache entry: the lookup is handed to
                    // EffectImageCache.getEntry.
                    EffectImageCache.getEntry(this.name);
                }
            }
            else if (load != null && load.active) {
                // These assignments share the cached objects rather than copying them, so all
                // players of the same effect use the same vectors and arrays.
                this.effects = load.frame;
                this.sprites = load.slots;
                this.width = load.count;
                this.spriteIndex = load.seq;
                this.frames = load.data;
                this.header = load.payload;
                this.frameData = load.blocks;
                this.loaded = load.active;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            EffectImageCache.getEntry(this.name);
        }
    }

    // Returns whether the data is loaded, and tries to load it if not
    private boolean isLoaded() {
        // Returns false on the call that triggers a reload even if that reload succeeds; drawing
        // starts on the next call.
        final boolean b;
        if (this.loaded) {
            b = true;
        }
        else {
            this.loadEffectData();
            b = false;
        }
        return b;
    }

    // Phases 0 and 1 play once, 2 repeats until the end time, 3 repeats forever
    public final void update() {
        // Nothing advances until at least one frame is parsed; exceptions such as a null frames
        // array are swallowed below.
        if (this.effects.size() > 0) {
            try {
                if (!this.active) {
                    switch (this.phase) {
                        case 0: {
                            if (++this.step >= this.frames.length) {
                                this.finished = true;
                                this.step = 0;
                            }
                            this.frame = this.frames[this.step];
                            break;
                        }
                        case 1: {
                            if (++this.step >= this.frames.length) {
                                this.step = 0;
                                this.finished = true;
                            }
                            this.frame = this.frames[this.step];
                            break;
                        }
                        case 2: {
                            ++this.step;
                            // finished is raised only on reaching the last sequence index after
                            // the end time. Example: with 4 entries, the check happens at step 3;
                            // the next call wraps to 0 and starts the pause.
                            if (this.step == (byte)(this.frames.length - 1) && this.duration - System.currentTimeMillis() < 0L) {
                                this.finished = true;
                            }
                            if (this.step >= this.frames.length) {
                                this.step = 0;
                                this.setActive(true);
                            }
                            this.frame = this.frames[this.step];
                            break;
                        }
                        case 3: {
                            if (++this.step >= this.frames.length) {
                                this.step = 0;
                                this.setActive(true);
                            }
                            this.frame = this.frames[this.step];
                            break;
                        }
                        default:
                            break;
                    }
                }
                else if (this.deadline - System.currentTimeMillis() < 0L) {
                    this.setActive(false);
                }
            }
            catch (Exception ex) {}
        }
    }

    public final void paintBottomEffects(final Painter g, final int n, final int n2) {
        try {
            // frame is bounds-checked against effects so that a sequence entry beyond the parsed
            // frames is skipped.
            if (this.isLoaded() && !this.active && this.frame < this.effects.size()) {
                final Vector list = ((EffectFrame)this.effects.elementAt(this.frame)).bottomParts;
                for (int i = 0; i < list.size(); ++i) {
                    final Vector3 part = (Vector3)list.elementAt(i);
                    final Rect region = this.sprites[part.z];
                    // The image is fetched per part; parts are skipped while it is unavailable.
                    final TimedEntry effectImage = EffectImageCache.getEffect(this.name);
                    if (effectImage != null && effectImage.icon != null) {
                        final short partX = part.x;
                        final short regionWidth = region.width;
                        final short regionHeight = region.height;
                        final short regionX = region.x;
                        final short regionY = region.y;
                        short srcX = regionX;
                        // Regions that start past the image edge fall back to the origin, and the
                        // size below is then trimmed. Example: with an image 64 wide, a region at
                        // x 50 and width 20 draws 14 pixels, and one at x 70 is read from x 0.
                        if (regionX > effectImage.icon.getWidth()) {
                            srcX = 0;
                        }
                        short srcY = regionY;
                        if (regionY > effectImage.icon.getHeight()) {
                            srcY = 0;
                        }
                        int w = regionWidth;
                        if (srcX + regionWidth > effectImage.icon.getWidth()) {
                            w = effectImage.icon.getWidth() - srcX;
                        }
                        int h = regionHeight;
                        if (srcY + regionHeight > effectImage.icon.getHeight()) {
                            h = effectImage.icon.getHeight() - srcY;
                        }
                        final Image image = effectImage.icon;
                        // 2 draws the part mirrored
                        final int transform;
                        if (part.flag == 1) {
                            transform = 2;
                        }
                        else {
                            transform = 0;
                        }
                        // Part offsets are relative to the caller's anchor point (n, n2), and the
                        // anchor argument is 0.
                        g.drawRegion(image, srcX, srcY, w, h, transform, partX + n, n2 + part.y, 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:").append(this.name).toString());
        }
    }

    public final void paintTopEffects(final Painter g, final int n, final int n2) {
        try {
            if (this.isLoaded() && !this.active && this.frame < this.effects.size()) {
                // Same clipping and mirroring as paintBottomEffects, applied to the other part
                // list of the current frame.
                final Vector list = ((EffectFrame)this.effects.elementAt(this.frame)).topParts;
                for (int i = 0; i < list.size(); ++i) {
                    final Vector3 part = (Vector3)list.elementAt(i);
                    final Rect region = this.sprites[part.z];
                    final TimedEntry effectImage = EffectImageCache.getEffect(this.name);
                    if (effectImage != null && effectImage.icon != null) {
                        final short partX = part.x;
                        final short regionWidth = region.width;
                        final short regionHeight = region.height;
                        final short regionX = region.x;
                        final short regionY = region.y;
                        short srcX = regionX;
                        if (regionX > effectImage.icon.getWidth()) {
                            srcX = 0;
                        }
                        short srcY = regionY;
                        if (regionY > effectImage.icon.getHeight()) {
                            srcY = 0;
                        }
                        int w = regionWidth;
                        if (srcX + regionWidth > effectImage.icon.getWidth()) {
                            w = effectImage.icon.getWidth() - srcX;
                        }
                        int h = regionHeight;
                        if (srcY + regionHeight > effectImage.icon.getHeight()) {
                            h = effectImage.icon.getHeight() - srcY;
                        }
                        final Image image = effectImage.icon;
                        // 2 draws the part mirrored
                        final int transform;
                        if (part.flag == 1) {
                            transform = 2;
                        }
                        else {
                            transform = 0;
                        }
                        g.drawRegion(image, srcX, srcY, w, h, transform, partX + n, n2 + part.y, 0);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:").append(this.name).toString());
        }
    }

    /**
     * Parses a blob whose first byte is the sprite count; each sprite skips one unsigned byte and
     * then passes four unsigned bytes to Rect.
     */
    public final void loadData(final byte[] array) {
        if (array != null) {
            DataInputStream dataInputStream = null;
            try {
                // Old frames are cleared first; if parsing fails midway, the frames read so far
                // remain.
                this.effects.removeAllElements();
                this.sprites = null;
                dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
                final byte byte1 = dataInputStream.readByte();
                this.sprites = new Rect[byte1];
                for (int i = 0; i < byte1; ++i) {
                    dataInputStream.readUnsignedByte();
                    this.sprites[i] = new Rect((short)dataInputStream.readUnsignedByte(), (short)dataInputStream.readUnsignedByte(), (short)dataInputStream.readUnsignedByte(), (short)dataInputStream.readUnsignedByte());
                }
                final short short1 = dataInputStream.readShort();
                int n = 0;
                // Each frame holds a byte part count; each part is two shorts, a byte, a flag byte
                // and a kind byte. Kind 0 goes to the first list, any other kind to the second.
                for (int j = 0; j < short1; ++j) {
                    final byte byte2 = dataInputStream.readByte();
                    final Vector list = new Vector();
                    final Vector list2 = new Vector();
                    for (int k = 0; k < byte2; ++k) {
                        final Vector3 properties = new Vector3(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                        properties.flag = dataInputStream.readByte();
                        properties.kind = dataInputStream.readByte();
                        if (properties.kind == 0) {
                            list.addElement(properties);
                        }
                        else {
                            list2.addElement(properties);
                        }
                        if (n < MathUtil.absValue(properties.y)) {
                            n = MathUtil.absValue(properties.y);
                        }
                    }
                    this.effects.addElement(new EffectFrame(list, list2));
                }
                // Throws when there are zero sprites; the exception is swallowed and loaded stays
                // false.
                this.width = this.sprites[0].width;
                this.spriteIndex = (short)n;
                final short frames = (short)dataInputStream.readUnsignedByte();
                this.frames = new byte[frames];
                for (int l = 0; l < frames; ++l) {
                    // Each sequence entry is stored as a short but truncated to a byte.
                    this.frames[l] = (byte)dataInputStream.readShort();
                }
                // One byte is skipped, then three length-prefixed byte blocks fill slots 0, 1 and
                // 3 of frameData; slot 2 stays null.
                dataInputStream.readByte();
                final byte byte3 = dataInputStream.readByte();
                this.frameData[0] = new byte[byte3];
                for (int n2 = 0; n2 < byte3; ++n2) {
                    this.frameData[0][n2] = dataInputStream.readByte();
                }
                final byte byte4 = dataInputStream.readByte();
                this.frameData[1] = new byte[byte4];
                for (int n3 = 0; n3 < byte4; ++n3) {
                    this.frameData[1][n3] = dataInputStream.readByte();
                }
                final byte byte5 = dataInputStream.readByte();
                this.frameData[3] = new byte[byte5];
                for (int n4 = 0; n4 < byte5; ++n4) {
                    this.frameData[3][n4] = dataInputStream.readByte();
                }
                // loaded is set before the header bytes are read, so a blob that ends here still
                // counts as loaded.
                this.loaded = true;
                try {
                    // Fallback header values taken from the block lengths minus 7; they survive
                    // only if the stream ends before the three header bytes.
                    this.header[0] = (byte)(this.frameData[0].length - 7);
                    this.header[1] = (byte)(this.frameData[1].length - 7);
                    this.header[2] = (byte)(this.frameData[3].length - 7);
                    this.header[3] = (byte)(this.frameData[3].length - 7);
                }
                catch (Exception ex) {}
                this.header[0] = dataInputStream.readByte();
                this.header[1] = dataInputStream.readByte();
                this.header[2] = dataInputStream.readByte();
                // Only three header bytes are stored, so slot 3 mirrors slot 2.
                this.header[3] = this.header[2];
            }
            catch (Exception ex2) {}
            finally {
                try {
                    // Closing happens in finally, so the stream is released on both success and
                    // parse failure.
                    dataInputStream.close();
                }
                catch (Exception ex3) {}
            }
        }
    }
}
