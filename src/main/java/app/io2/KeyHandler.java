/*
 * Draws one actor on screen, but only while it is visible and its state is not 15. A non-zero
 * displayMode hands all drawing to the Actor base class. Otherwise, when info is set, levels 13,
 * 31 and 27 each draw one fixed image, with a marker above it when the scene's target is this
 * actor. Every other level builds the figure from head, body and legs pieces in SpriteBank, placed
 * by the Actor.partOffsets rows for bodyType and mirrored unless direction is 1. That path then
 * plays the effect animation, whose frameIndex this method advances itself, and draws a "name
 * [level]" label.
 */
package app.io2;

/**
 * Only the drawing hook is overridden; screenX, screenY, bodyHeight, direction, bodyType,
 * frameIndex and effect are used as inherited state.
 */
public final class KeyHandler
        extends Actor {

    @Override
    public final void onEvent(Surface event) {
        // Both conditions must hold for anything to be drawn; when they fail, no image or text is
        // drawn.
        if (isOnScreen()
                && state
                != 15) {
            // Any non-zero displayMode returns through the base drawing, so the effect and label
            // code below only runs with displayMode 0.
            if (displayMode
                    != 0) {
                super.onEvent(event);
            } else if (info
                    != null) {
                // When info is null nothing is drawn at all, including the label.
                if (info.level
                        == 13) {
                    // The null test comes first so that equals is never called on a missing
                    // target; the marker sits one pixel above the top of the body.
                    if (Actor.getScene().target
                            != null
                            && Actor.getScene().target
                            .equals(this)) {
                        ImagePainter.drawImage(event,
                                988,
                                screenX,
                                screenY
                                - bodyHeight
                                - 1, 0, 33);
                    }
                    ImagePainter.drawImage(event,
                            1060,
                            screenX,
                            screenY,
                            0, 33);
                    // The count sits 12 pixels plus one outline-font height above screenY: with
                    // screenY 200 and a height of 10 it lands at y 178.
                    Fonts.main.drawString(event,
                            String.valueOf(Tally.count),
                            screenX,
                            screenY
                            - 10 - 2
                            - Fonts.outline.height,
                            2);
                } else if (info.level
                        == 31) {
                    // Same targeted-marker pattern as level 13, but with no count text drawn after
                    // the image.
                    if (Actor.getScene().target
                            != null
                            && Actor.getScene().target
                            .equals(this)) {
                        ImagePainter.drawImage(event,
                                988,
                                screenX,
                                screenY
                                - bodyHeight
                                - 1, 0, 33);
                    }
                    ImagePainter.drawImage(event,
                            1291,
                            screenX,
                            screenY,
                            0, 33);
                } else if (info.level
                        == 27) {
                    // Level 27 repeats the level 31 pattern with its own image.
                    if (Actor.getScene().target
                            != null
                            && Actor.getScene().target
                            .equals(this)) {
                        ImagePainter.drawImage(event,
                                988,
                                screenX,
                                screenY
                                - bodyHeight
                                - 1, 0, 33);
                    }
                    ImagePainter.drawImage(event,
                            1224,
                            screenX,
                            screenY,
                            0, 33);
                } else {
                    // Each partOffsets[bodyType][k] row is used as {piece index, x offset, y
                    // offset} for part k (0 head, 1 body, 2 legs). The piece index selects the
                    // piece inside the matching PartSet.
                    PartSet head = SpriteBank.parts[info.headPart];
                    PartSet body = SpriteBank.parts[info.bodyPart];
                    PartSet legs = SpriteBank.parts[info.legsPart];
                    if (direction
                            == 1) {
                        // Facing direction 1, x is screenX plus the row's x plus the piece's
                        // offsetX. For example, 100 + 3 + (-5) gives 98. y is screenY minus the
                        // row's y plus the piece's offsetY.
                        short headImage = head.pieces[Actor.partOffsets[bodyType][0][0]].imageId;
                        int baseX = screenX;
                        int headOffsetX = Actor.partOffsets[bodyType][0][1];
                        ImagePainter.drawImage(event,
                                headImage,
                                head.pieces[Actor.partOffsets[bodyType][0][0]].offsetX
                                + (baseX + headOffsetX),
                                screenY
                                - Actor.partOffsets[bodyType][0][2]
                                + head.pieces[Actor.partOffsets[bodyType][0][0]].offsetY,
                                0, 0);
                        // The parts are drawn head, then body, then legs, so where they overlap a
                        // later part covers an earlier one.
                        ImagePainter.drawImage(event,
                                body.pieces[Actor.partOffsets[bodyType][1][0]].imageId,
                                screenX
                                + Actor.partOffsets[bodyType][1][1]
                                + body.pieces[Actor.partOffsets[bodyType][1][0]].offsetX,
                                screenY
                                - Actor.partOffsets[bodyType][1][2]
                                + body.pieces[Actor.partOffsets[bodyType][1][0]].offsetY,
                                0, 0);
                        ImagePainter.drawImage(event,
                                legs.pieces[Actor.partOffsets[bodyType][2][0]].imageId,
                                screenX
                                + Actor.partOffsets[bodyType][2][1]
                                + legs.pieces[Actor.partOffsets[bodyType][2][0]].offsetX,
                                screenY
                                - Actor.partOffsets[bodyType][2][2]
                                + legs.pieces[Actor.partOffsets[bodyType][2][0]].offsetY,
                                0, 0);
                    } else {
                        // Facing the other way: offsets are mirrored and the parts drawn flipped
                        ImagePainter.drawImage(event,
                                head.pieces[Actor.partOffsets[bodyType][0][0]].imageId,
                                screenX
                                - Actor.partOffsets[bodyType][0][1]
                                - head.pieces[Actor.partOffsets[bodyType][0][0]].offsetX,
                                screenY
                                - Actor.partOffsets[bodyType][0][2]
                                + head.pieces[Actor.partOffsets[bodyType][0][0]].offsetY,
                                2, 24);
                        // Mirroring negates both x terms and leaves y unchanged. The same 100, 3
                        // and -5 now give 100 - 3 + 5 = 102.
                        ImagePainter.drawImage(event,
                                body.pieces[Actor.partOffsets[bodyType][1][0]].imageId,
                                screenX
                                - Actor.partOffsets[bodyType][1][1]
                                - body.pieces[Actor.partOffsets[bodyType][1][0]].offsetX,
                                screenY
                                - Actor.partOffsets[bodyType][1][2]
                                + body.pieces[Actor.partOffsets[bodyType][1][0]].offsetY,
                                2, 24);
                        ImagePainter.drawImage(event,
                                legs.pieces[Actor.partOffsets[bodyType][2][0]].imageId,
                                screenX
                                - Actor.partOffsets[bodyType][2][1]
                                - legs.pieces[Actor.partOffsets[bodyType][2][0]].offsetX,
                                screenY
                                - Actor.partOffsets[bodyType][2][2]
                                + legs.pieces[Actor.partOffsets[bodyType][2][0]].offsetY,
                                2, 24);
                    }
                    // A negative frameIndex turns the effect off. A frameIndex at or past the
                    // frame count would throw here, because it is indexed before the wrap check
                    // below.
                    if (frameIndex
                            >= 0
                            && effect
                            != null
                            && displayMode
                            == 0) {
                        ImagePainter.drawImage(event,
                                effect.frames[frameIndex].image,
                                screenX
                                + effect.frames[frameIndex].dx,
                                screenY
                                + effect.frames[frameIndex].dy,
                                0, 3);
                        // Advance the effect animation every second tick, looping at the end
                        if (Clock.ticks
                                % 2 == 0) {
                            // With 4 frames the index runs 0, 1, 2, 3 and then back to 0. Since it
                            // moves only on even ticks, each frame shows for two ticks when this
                            // is drawn once per tick.
                            frameIndex++;
                            if (frameIndex
                                    >= effect.frames.length) {
                                frameIndex = 0;
                            }
                        }
                    }
                    // The targeted label is drawn 7 pixels above the body instead of 3, which
                    // leaves room for the marker image drawn right after it.
                    if (Actor.getScene().target
                            != null
                            && Actor.getScene().target
                            .equals(this)) {
                        // The text is built as name, space, bracketed level: a name "Rat" at level
                        // 5 gives "Rat [5]".
                        Fonts.main.drawStringOutlined(event,
                                new StringBuffer()
                                .append(info.name)
                                .append(" [")
                                .append(info.level)
                                .append("]").toString(),
                                screenX,
                                screenY
                                - bodyHeight
                                - Fonts.outline.height
                                - 7, 2,
                                Fonts.outline);
                        // The marker is drawn after the label, so it covers the label where the
                        // two overlap. It sits two pixels above the body, one higher than in the
                        // fixed-image branches.
                        ImagePainter.drawImage(event,
                                988,
                                screenX,
                                screenY
                                - bodyHeight
                                - 2, 0, 33);
                    } else {
                        // The untargeted label sits 4 pixels lower than the targeted one, at
                        // screenY - bodyHeight - 3 - outline height. With bodyHeight 40, screenY
                        // 200 and a height of 10 that is y 147.
                        Fonts.main.drawStringOutlined(event,
                                new StringBuffer()
                                .append(info.name)
                                .append(" [")
                                .append(info.level)
                                .append("]").toString(),
                                screenX,
                                screenY
                                - bodyHeight
                                - 3
                                - Fonts.outline.height,
                                2,
                                Fonts.outline);
                    }
                }
            }
        }
    }
}
