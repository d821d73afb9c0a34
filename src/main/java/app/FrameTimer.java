package app;

public final class FrameTimer {
    public FrameBuffer buffer;
    public Sprite[] sprites;
    public long lastFrameTime;
    public int frameCount;
    public int defaultY;
    public int startX;
    public int startY;
    public int maxX;
    public short scale;
    public int spacing;
    public int frameInterval;
    public boolean ready = false;
    
    public final int getFrameCount() {
        return Settings.useBuffered ? Settings.bufferedFrames : frameCount;
    }
    
    /**
     * Draws the sprite at buffer.spriteOffset, then darkens the icon while less than frameInterval
     * milliseconds have passed since lastFrameTime.
     */
    public final void drawFrame(int x, int y, Canvas g) {
        SpriteRenderer.drawSprite(g, buffer.spriteOffset, x, y, 0, DrawConstants.spriteScale);
        long now = System.currentTimeMillis();
        long elapsed = now - lastFrameTime;
        if (elapsed < frameInterval) {
            g.setColor(0x333333);
            // When ready is set, Ticker.phase values whose remainder mod 6 is 3, 4 or 5 use the
            // lighter shade, so the overlay blinks.
            if (ready && (Ticker.phase % 6 > 2)) {
                g.setColor(0x444444);
            }
            // shade the part of the 18x18 icon that is still waiting
            int fillRatio = (int)((elapsed * 18) / frameInterval);
            // With elapsed 250 and frameInterval 1000, fillRatio is 4 (4.5 truncated), so the
            // rectangle starts at y-5 and is 14 high, shrinking from the top.
            g.fillRect(x - 9, y - 9 + fillRatio, 18, 18 - fillRatio);
        } else {
            // Once the interval has passed, ready is cleared, which stops the blinking.
            ready = false;
        }
    }
    
    public final boolean isFrameReady() {
        // True while the interval is still running, the same test that drawFrame uses to pick the
        // shading branch.
        return (System.currentTimeMillis() - lastFrameTime) < frameInterval;
    }
    
    public final int currentX() {
        return Settings.useStartX ? Settings.startXValue : startX;
    }
    
    public final int currentY() {
        return Settings.useDefaultY ? Settings.defaultYValue : defaultY;
    }
}
