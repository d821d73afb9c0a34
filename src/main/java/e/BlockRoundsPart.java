/*
 * Draws a three-slot selection screen. It first draws every slot's frame, then, for each slot with
 * a name, builds a figure from four sprite sets and writes that slot's name, stat line and
 * description. Display.compactLayout chooses between two layouts. Slot data sits in parallel
 * arrays indexed by slot number, and selectedSlot picks the highlighted slot. The base Screen
 * processing runs after all slot content.
 */
package e;

/**
 * The per-slot arrays are read at indexes 0 to 2, so each must hold at least three entries. A null
 * entry in names marks an empty slot.
 */
public final class BlockRoundsPart
        extends Screen
        implements Drawable {

    @Override
    public final void process(RenderContext state) {
        Display.prepare(state);
        // slot frames, the selected one highlighted
        for (int i = 0; i < 3; i++) {
            if (selectedSlot == i) {
                SlotFrame.drawSelected(slotX + (slotWidth + slotGap) * i,
                        slotY,
                        slotWidth,
                        slotHeight,
                        state);
            } else {
                SlotFrame.drawNormal(slotX + (slotWidth + slotGap) * i,
                        slotY,
                        slotWidth,
                        slotHeight,
                        state);
            }
            // The border is drawn over every slot's fill, whether or not the slot is selected.
            SlotFrame.drawBorder(slotX + (slotWidth + slotGap) * i,
                    slotY,
                    slotWidth,
                    slotHeight,
                    state);
        }
        // This is a second pass, so sprites and texts are drawn only after all three frames exist.
        // A slot whose name is null keeps its frame and gets nothing else.
        for (int i = 0; i < 3; i++) {
            if (names[i] != null) {
                SpriteSet part0 = SpriteSets.byId[part0Ids[i]];
                SpriteSet part1 = SpriteSets.byId[part1Ids[i]];
                SpriteSet part2 = SpriteSets.byId[part2Ids[i]];
                SpriteSet part3 = SpriteSets.byId[part3Ids[i]];
                // an incomplete set or a frame whose sprite is not ready is replaced by the fallback set
                if (part0.frames != null && part0.frames.length >= 8) {
                    for (int frame = 0; frame < part0.frames.length; frame++) {
                        if (part0.frames[frame] == null
                                || !SpriteRenderer.isReady(part0.frames[frame].spriteId)) {
                            SpriteLoader.reportMissing();
                            part0 = SpriteLoader.load(part0FallbackIds[i]);
                            break;
                        }
                    }
                } else {
                    SpriteLoader.reportMissing();
                    part0 = SpriteLoader.load(part0FallbackIds[i]);
                }
                // centerX is the horizontal middle of slot i. For example, with slotX 10,
                // slotWidth 60 and slotGap 8, slot 1 gives 10 + 68 + 30 = 108.
                int centerX = slotX + (slotWidth + slotGap) * i + slotWidth / 2;
                if (!Display.compactLayout) {
                    // In the full layout the figure's base line sits 16 pixels below the slot's
                    // vertical middle.
                    int baseY = slotY + slotHeight / 2 + 16;
                    // Row 0 of poseOffsets is used for every part. Entry [0][k] gives part k's
                    // frame index, an x shift and a y shift. Each sprite lands at x =
                    // frame.offsetX + poseX + centerX and y = frame.offsetY + baseY - poseY. For
                    // example, centerX 108, poseX 3 and offsetX -2 give x 109.
                    short sprite3 = part3.frames[SpriteLoader.poseOffsets[0][3][0]].spriteId;
                    int poseX3 = SpriteLoader.poseOffsets[0][3][1];
                    byte offsetX3 = part3.frames[SpriteLoader.poseOffsets[0][3][0]].offsetX;
                    int poseY3 = SpriteLoader.poseOffsets[0][3][2];
                    // Parts are drawn in the order 3, 0, 1, 2, and the compact branch uses the
                    // same order.
                    SpriteRenderer.draw(state,
                            sprite3, offsetX3 + (poseX3 + centerX),
                            part3.frames[SpriteLoader.poseOffsets[0][3][0]].offsetY + (baseY - poseY3), 0, 0);
                    short sprite0 = part0.frames[SpriteLoader.poseOffsets[0][0][0]].spriteId;
                    int poseX0 = SpriteLoader.poseOffsets[0][0][1];
                    byte offsetX0 = part0.frames[SpriteLoader.poseOffsets[0][0][0]].offsetX;
                    int poseY0 = SpriteLoader.poseOffsets[0][0][2];
                    SpriteRenderer.draw(state,
                            sprite0, offsetX0 + (poseX0 + centerX),
                            part0.frames[SpriteLoader.poseOffsets[0][0][0]].offsetY + (baseY - poseY0), 0, 0);
                    short sprite1 = part1.frames[SpriteLoader.poseOffsets[0][1][0]].spriteId;
                    int poseX1 = SpriteLoader.poseOffsets[0][1][1];
                    byte offsetX1 = part1.frames[SpriteLoader.poseOffsets[0][1][0]].offsetX;
                    int poseY1 = SpriteLoader.poseOffsets[0][1][2];
                    SpriteRenderer.draw(state,
                            sprite1, offsetX1 + (poseX1 + centerX),
                            part1.frames[SpriteLoader.poseOffsets[0][1][0]].offsetY + (baseY - poseY1), 0, 0);
                    short sprite2 = part2.frames[SpriteLoader.poseOffsets[0][2][0]].spriteId;
                    int poseX2 = SpriteLoader.poseOffsets[0][2][1];
                    byte offsetX2 = part2.frames[SpriteLoader.poseOffsets[0][2][0]].offsetX;
                    int poseY2 = SpriteLoader.poseOffsets[0][2][2];
                    SpriteRenderer.draw(state,
                            sprite2, offsetX2 + (poseX2 + centerX),
                            part2.frames[SpriteLoader.poseOffsets[0][2][0]].offsetY + (baseY - poseY2), 0, 0);
                    // only the selected slot gets its texts, above the slots
                    if (selectedSlot == i) {
                        // The selected slot's name is prefixed with labels[0] and centred on the
                        // screen rather than on the slot. The three lines sit 45, 28 and 16 pixels
                        // above the slots.
                        Fonts.title.drawString(state,
                                new StringBuffer()
                                .append(UiText.labels[0])
                                .append(": ")
                                .append(names[i])
                                .toString(),
                                Display.centerX,
                                slotY - 45, 2);
                        // The stat line is prefixed with labels[1] and drawn in the accent colour.
                        Fonts.body.drawColoredString(state,
                                new StringBuffer()
                                .append(UiText.labels[1])
                                .append(": ")
                                .append(stats[i])
                                .toString(),
                                Display.centerX,
                                slotY - 28, 2,
                                Fonts.accentColor);
                        Fonts.body.drawColoredString(state,
                                descriptions[i],
                                Display.centerX,
                                slotY - 16, 2,
                                Fonts.accentColor);
                    }
                } else {
                    // In the compact layout the base line sits 5 pixels above the slot's middle,
                    // which leaves room for the texts below it.
                    int baseY = slotY + slotHeight / 2 - 5;
                    short sprite3 = part3.frames[SpriteLoader.poseOffsets[0][3][0]].spriteId;
                    int poseX3 = SpriteLoader.poseOffsets[0][3][1];
                    byte offsetX3 = part3.frames[SpriteLoader.poseOffsets[0][3][0]].offsetX;
                    int poseY3 = SpriteLoader.poseOffsets[0][3][2];
                    SpriteRenderer.draw(state,
                            sprite3, offsetX3 + (poseX3 + centerX),
                            part3.frames[SpriteLoader.poseOffsets[0][3][0]].offsetY + (baseY - poseY3), 0, 0);
                    short sprite0 = part0.frames[SpriteLoader.poseOffsets[0][0][0]].spriteId;
                    int poseX0 = SpriteLoader.poseOffsets[0][0][1];
                    byte offsetX0 = part0.frames[SpriteLoader.poseOffsets[0][0][0]].offsetX;
                    int poseY0 = SpriteLoader.poseOffsets[0][0][2];
                    SpriteRenderer.draw(state,
                            sprite0, offsetX0 + (poseX0 + centerX),
                            part0.frames[SpriteLoader.poseOffsets[0][0][0]].offsetY + (baseY - poseY0), 0, 0);
                    short sprite1 = part1.frames[SpriteLoader.poseOffsets[0][1][0]].spriteId;
                    int poseX1 = SpriteLoader.poseOffsets[0][1][1];
                    byte offsetX1 = part1.frames[SpriteLoader.poseOffsets[0][1][0]].offsetX;
                    int poseY1 = SpriteLoader.poseOffsets[0][1][2];
                    SpriteRenderer.draw(state,
                            sprite1, offsetX1 + (poseX1 + centerX),
                            part1.frames[SpriteLoader.poseOffsets[0][1][0]].offsetY + (baseY - poseY1), 0, 0);
                    short sprite2 = part2.frames[SpriteLoader.poseOffsets[0][2][0]].spriteId;
                    int poseX2 = SpriteLoader.poseOffsets[0][2][1];
                    byte offsetX2 = part2.frames[SpriteLoader.poseOffsets[0][2][0]].offsetX;
                    int poseY2 = SpriteLoader.poseOffsets[0][2][2];
                    SpriteRenderer.draw(state,
                            sprite2, offsetX2 + (poseX2 + centerX),
                            part2.frames[SpriteLoader.poseOffsets[0][2][0]].offsetY + (baseY - poseY2), 0, 0);
                    // every slot gets its texts below its sprites
                    Fonts.title.drawString(state,
                            names[i],
                            centerX,
                            slotY + slotHeight / 2 + 5, 2);
                    // The stat line keeps its labels[1] prefix here and uses the default colour,
                    // 22 pixels below the slot's middle.
                    Fonts.body.drawString(state,
                            new StringBuffer()
                            .append(UiText.labels[1])
                            .append(": ")
                            .append(stats[i])
                            .toString(), centerX,
                            slotY + slotHeight / 2 + 22, 2);
                    // The description is added only when the view is taller than 200 pixels.
                    // Smaller views show just the name and stat line.
                    if (Display.viewHeight > 200) {
                        Fonts.body.drawString(state,
                                descriptions[i],
                                centerX,
                                slotY + slotHeight / 2 + 34, 2);
                    }
                }
            }
        }
        // Base screen processing runs last, after all the slot content has been drawn.
        super.process(state);
    }
}
