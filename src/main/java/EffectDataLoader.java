/*
 * Plays a frame-sequenced sprite effect identified by a numeric resource id. The id constructor
 * adopts the parsed data held in EffectResources.mapEffect when it is loaded there. Otherwise it
 * parses the /effdata/<id> stream through load, and asks EffectResources to fetch the data when
 * neither source is available. update moves a counter through frameBytes, whose entries pick a
 * step from steps, and applies the playback mode chosen from skillTime plus an optional holdTime
 * pause between loops. paintBottomEff and paintTopEff draw the current step's two layers from the
 * sheet that EffectResources.getSheet returns, retrying the load on each paint until data is
 * present.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class EffectDataLoader
{

    /**
     * Leaves the effect unloaded with fileIndex 0 and mode 0, which update treats like play-once;
     * until load is called, each paint retries fetching resource 0 through isReady.
     */
    public EffectDataLoader()
    {
        new EffectSet();
        blobs = new byte[4][];
        new EffectSet();
        fileIndex = 0;
        direction = 0;
        keyFrames = new byte[4];
        new EffectSet();
    }

    /**
     * endTime keeps skillTime as an absolute System.currentTimeMillis value, checked by mode 2,
     * and holdTime is the pause in milliseconds after each loop in modes 2 and 3.
     */
    public EffectDataLoader(short resourceId, long skillTime, int holdTime)
    {
        new EffectSet();
        blobs = new byte[4][];
        new EffectSet();
        fileIndex = 0;
        direction = 0;
        keyFrames = new byte[4];
        new EffectSet();
        fileIndex = resourceId;
        endTime = skillTime;
        this.holdTime = holdTime;
        createImage();
        // -1: loop forever, 0: play once, otherwise loop until endTime
        if(skillTime == -1L)
            direction = 3;
        else
        if(skillTime == 0L)
            direction = 1;
        else
            direction = 2;
    }

    /**
     * Starts or ends the pause between loops; with holdTime 0 or below, paused is cleared, so
     * looping modes restart at once, while with holdTime 500 a call with true at time T sets
     * pauseUntil to T+500.
     */
    private void checkOrder(boolean flag)
    {
        if(holdTime > 0)
        {
            paused = flag;
            if(paused)
                pauseUntil = System.currentTimeMillis() + holdTime;
        } else
        {
            paused = false;
        }
    }

    private void createImage()
    {
        try
        {
            // The cache key is the decimal text of fileIndex, e.g. 12 gives "12".
            EffectTemplate cached = (EffectTemplate)EffectResources.mapEffect.get((new StringBuffer()).append(fileIndex).toString());
            if(cached == null)
            {
                DataInputStream stream = Loader.open((new StringBuffer("/effdata/")).append(fileIndex).toString());
                if(stream != null)
                {
                    // The whole resource is read into memory before parsing.
                    byte data[] = new byte[(short)stream.available()];
                    stream.readFully(data);
                    load(data);
                } else
                {
                    // No local file, so EffectResources is asked for it; loaded stays false and
                    // isReady will call here again.
                    EffectResources.requestEffect(fileIndex);
                }
            } else
            if(cached != null && cached.loaded)
            {
                // Only a loaded template is adopted, and one still loading leaves this instance
                // unloaded for a later retry. The fields take the template's references, so both
                // then share the same step list and arrays, and a later load on this instance
                // writes into them.
                steps = cached.steps;
                effects = cached.effects;
                frameWidth = cached.frameWidth;
                maxOffset = cached.maxOffset;
                frameBytes = cached.frameBytes;
                keyFrames = cached.keyFrames;
                blobs = cached.blobs;
                loaded = cached.loaded;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // Any read or parse failure also falls back to requesting the data.
            EffectResources.requestEffect(fileIndex);
        }
    }

    /**
     * Returns false on the call that triggers loading even if createImage succeeds, so drawing
     * begins on the next paint.
     */
    private boolean isReady()
    {
        boolean ready;
        if(loaded)
        {
            ready = true;
        } else
        {
            createImage();
            ready = false;
        }
        return ready;
    }

    public final void update()
    {
        // Nothing advances until load has produced at least one step.
        if(steps.size() > 0)
            try
            {
                if(paused)
                {
                    // While paused the counter stays put; the tick that sees pauseUntil passed
                    // only unpauses, and advancing resumes on the next call.
                    if(pauseUntil - System.currentTimeMillis() < 0L)
                        checkOrder(false);
                } else
                {
                    switch(direction)
                    {
                    case 0:
                        // Modes 0 and 1 run the sequence once. counter is incremented before use,
                        // so with three entries it reads indices 1 and 2, then wraps to 0 and sets
                        // finished, which stops painting while update keeps cycling.
                        counter++;
                        if(counter >= frameBytes.length)
                        {
                            finished = true;
                            counter = 0;
                        }
                        effectFrameIndex = frameBytes[counter];
                        break;

                    case 1:
                        counter++;
                        if(counter >= frameBytes.length)
                        {
                            counter = 0;
                            finished = true;
                        }
                        effectFrameIndex = frameBytes[counter];
                        break;

                    case 2:
                        counter++;
                        // finished is set only when the last entry is reached after endTime has
                        // passed, e.g. length 5 and counter 4 at a time past endTime; before that,
                        // each wrap to 0 starts a holdTime pause.
                        if(counter == (byte)(frameBytes.length - 1) && endTime - System.currentTimeMillis() < 0L)
                            finished = true;
                        if(counter >= frameBytes.length)
                        {
                            counter = 0;
                            checkOrder(true);
                        }
                        effectFrameIndex = frameBytes[counter];
                        break;

                    case 3:
                        counter++;
                        // Mode 3 never sets finished; it loops with a pause at each wrap.
                        if(counter >= frameBytes.length)
                        {
                            counter = 0;
                            checkOrder(true);
                        }
                        effectFrameIndex = frameBytes[counter];
                        break;

                    default:
                        break;
                    }
                }
            }
            catch(Exception exception) { }
    }

    public final void paintBottomEff(GameGraphics g, int i, int j)
    {
        try
        {
            // effectFrameIndex comes from frameBytes, so this bound keeps a sequence entry at or
            // above the step count from indexing past steps.
            if(isReady() && !finished && effectFrameIndex < steps.size())
            {
                EffectSet parts = ((EffectLayers)steps.elementAt(effectFrameIndex)).bottom;
                for(int n = 0; n < parts.size(); n++)
                {
                    EffectPart part = (EffectPart)parts.elementAt(n);
                    EffectFrame frame = effects[part.index];
                    // The sheet is looked up for each part, and a part is skipped while its sheet
                    // or image is not available.
                    SysspriteInfo sysspriteinfo = EffectResources.getSheet(fileIndex);
                    if(sysspriteinfo != null && sysspriteinfo.image != null)
                    {
                        short x = part.x;
                        short width = frame.width;
                        short height = frame.height;
                        short srcX = frame.srcX;
                        short srcY = frame.srcY;
                        // The source rectangle is kept inside the sheet: an origin past the edge
                        // resets to 0, and the size is cut to what remains, e.g. sheet width 100,
                        // srcX 90 and width 20 give drawWidth 10.
                        if(srcX > sysspriteinfo.image.getWidth())
                            srcX = 0;
                        if(srcY > sysspriteinfo.image.getHeight())
                            srcY = 0;
                        int drawWidth = width;
                        if(srcX + width > sysspriteinfo.image.getWidth())
                            drawWidth = sysspriteinfo.image.getWidth() - srcX;
                        int drawHeight = height;
                        if(srcY + height > sysspriteinfo.image.getHeight())
                            drawHeight = sysspriteinfo.image.getHeight() - srcY;
                        Image image = sysspriteinfo.image;
                        // A flip value of 1 passes transform 2 and any other value passes 0; the
                        // part's offset is relative to (i, j).
                        g.paintImage(image, srcX, srcY, drawWidth, drawHeight, part.flip != 1 ? 0 : 2, x + i, j + part.y, 0);
                    }
                }

            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.err.println((new StringBuffer("Err DataSkillEff  paintBottomEff:")).append(fileIndex).toString());
        }
    }

    /**
     * Parses, in order, frame rectangles, steps of positioned parts, the play sequence, three
     * length-prefixed byte blocks and trailing key values. Any exception stops parsing silently,
     * and loaded becomes true only once the blocks are read, so input cut short before that leaves
     * the effect unloaded.
     */
    public final void load(byte bs[])
    {
        DataInputStream stream = null;
        if(bs != null)
        {
            try
            {
                // Previous steps and frames are discarded so a reload replaces rather than
                // appends.
                steps.removeAllElements();
                effects = null;
                stream = new DataInputStream(new ByteArrayInputStream(bs));
                // The count is a signed byte, so at most 127 frames; a negative count throws and
                // aborts the parse.
                byte frameCount = stream.readByte();
                effects = new EffectFrame[frameCount];
                for(int n = 0; n < frameCount; n++)
                {
                    EffectFrame frames[] = effects;
                    // leading byte of each frame record is skipped
                    stream.readUnsignedByte();
                    // Five bytes per frame record; the four kept values are unsigned, 0 to 255,
                    // and go to the constructor in stream order.
                    frames[n] = new EffectFrame(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
                }

                short stepCount = stream.readShort();
                int maxValue = 0;
                for(int n = 0; n < stepCount; n++)
                {
                    byte partCount = stream.readByte();
                    EffectSet bottom = new EffectSet();
                    EffectSet top = new EffectSet();
                    for(int k = 0; k < partCount; k++)
                    {
                        // Each part record is seven bytes: two shorts and a byte for the
                        // constructor, then flip and kind.
                        EffectPart part = new EffectPart(stream.readShort(), stream.readShort(), stream.readByte());
                        part.flip = stream.readByte();
                        part.kind = stream.readByte();
                        // Kind 0 goes to the layer painted by paintBottomEff, any other value to
                        // the one painted by paintTopEff.
                        if(part.kind == 0)
                            bottom.addElement(part);
                        else
                            top.addElement(part);
                        // maxOffset ends as the largest Loader.abs result over every part's y.
                        if(maxValue < Loader.abs(part.y))
                            maxValue = Loader.abs(part.y);
                    }

                    steps.addElement(new EffectLayers(bottom, top));
                }

                // Uses the first frame, so data with no frames throws here and stays unloaded.
                frameWidth = effects[0].width;
                maxOffset = (short)maxValue;
                short sequenceLength = (short)stream.readUnsignedByte();
                frameBytes = new byte[sequenceLength];
                for(int n = 0; n < sequenceLength; n++)
                    frameBytes[n] = (byte)stream.readShort();

                // One byte between the sequence and the blocks is skipped, and block slot 2 is
                // never filled.
                stream.readByte();
                byte length0 = stream.readByte();
                // Block lengths are signed bytes; a negative one throws and leaves loaded false.
                blobs[0] = new byte[length0];
                for(int n = 0; n < length0; n++)
                    blobs[0][n] = stream.readByte();

                byte length1 = stream.readByte();
                blobs[1] = new byte[length1];
                for(int n = 0; n < length1; n++)
                    blobs[1][n] = stream.readByte();

                byte length3 = stream.readByte();
                blobs[3] = new byte[length3];
                for(int n = 0; n < length3; n++)
                    blobs[3][n] = stream.readByte();

                // Set before the trailing key values, so input that ends here still counts as
                // loaded.
                loaded = true;
                try
                {
                    // Provisional values equal to block length minus 7, e.g. a 10-byte block gives
                    // 3; each survives only where its read below fails.
                    keyFrames[0] = (byte)(blobs[0].length - 7);
                    keyFrames[1] = (byte)(blobs[1].length - 7);
                    keyFrames[2] = (byte)(blobs[3].length - 7);
                    keyFrames[3] = (byte)(blobs[3].length - 7);
                }
                catch(Exception exception) { }
                keyFrames[0] = stream.readByte();
                keyFrames[1] = stream.readByte();
                keyFrames[2] = stream.readByte();
                // The fourth key copies the third, as the provisional values do where slots 2 and
                // 3 both derive from block 3.
                keyFrames[3] = keyFrames[2];
            }
            catch(Exception exception) { }
            finally
            {
                try
                {
                    // stream is null only if a failure came before it was created, and the
                    // resulting exception is swallowed.
                    stream.close();
                }
                catch(Exception exception) { }
            }
        }
    }

    /**
     * Same readiness check, clipping and placement as paintBottomEff, applied to the parts whose
     * kind was non-zero.
     */
    public final void paintTopEff(GameGraphics g, int i, int j)
    {
        try
        {
            if(isReady() && !finished && effectFrameIndex < steps.size())
            {
                EffectSet parts = ((EffectLayers)steps.elementAt(effectFrameIndex)).top;
                for(int n = 0; n < parts.size(); n++)
                {
                    EffectPart part = (EffectPart)parts.elementAt(n);
                    EffectFrame frame = effects[part.index];
                    SysspriteInfo sysspriteinfo = EffectResources.getSheet(fileIndex);
                    if(sysspriteinfo != null && sysspriteinfo.image != null)
                    {
                        short x = part.x;
                        short width = frame.width;
                        short height = frame.height;
                        short srcX = frame.srcX;
                        short srcY = frame.srcY;
                        if(srcX > sysspriteinfo.image.getWidth())
                            srcX = 0;
                        if(srcY > sysspriteinfo.image.getHeight())
                            srcY = 0;
                        int drawWidth = width;
                        if(srcX + width > sysspriteinfo.image.getWidth())
                            drawWidth = sysspriteinfo.image.getWidth() - srcX;
                        int drawHeight = height;
                        if(srcY + height > sysspriteinfo.image.getHeight())
                            drawHeight = sysspriteinfo.image.getHeight() - srcY;
                        Image image = sysspriteinfo.image;
                        g.paintImage(image, srcX, srcY, drawWidth, drawHeight, part.flip != 1 ? 0 : 2, x + i, j + part.y, 0);
                    }
                }

            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.err.println((new StringBuffer("Err DataSkillEff  paintBottomEff:")).append(fileIndex).toString());
        }
    }

    /**
     * Position in frameBytes, advanced by update before it is read.
     */
    private byte counter;
    /**
     * Four values set at the end of load; after a full parse slot 3 equals slot 2.
     */
    public byte keyFrames[];
    /**
     * Play sequence in which each entry is an index into steps.
     */
    public byte frameBytes[];
    /**
     * One EffectLayers per step, each holding the bottom and top part lists.
     */
    public EffectSet steps = new EffectSet();
    /**
     * Source rectangles on the sheet, indexed by each part's index.
     */
    public EffectFrame effects[];
    public int holdTime;
    private boolean paused;
    /**
     * Stops painting only; update keeps running.
     */
    public boolean finished;
    /**
     * Resource id used as the cache key, as the file name under /effdata/ and for the sheet
     * lookup.
     */
    public short fileIndex;
    /**
     * Largest vertical part offset seen by load.
     */
    public int maxOffset;
    private boolean loaded;
    /**
     * Current step index, taken from frameBytes.
     */
    private byte effectFrameIndex;
    /**
     * Absolute millisecond time at which the loop pause ends.
     */
    private long pauseUntil;
    public long endTime;
    /**
     * Playback mode 0 to 3, set by the constructor and read by update.
     */
    private byte direction;
    public int frameWidth;
    /**
     * Four slots, of which load fills 0, 1 and 3.
     */
    public byte blobs[][];
}
