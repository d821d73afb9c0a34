package app;

public final class MessageDispatcher
        extends Entity {

    /**
     * Draws nothing while hidden or while state is 15. A non-zero mode falls back to the Entity
     * drawing. With no unit, nothing is drawn.
     */
    @Override
    public final void paint(RenderContext message) {
        if (isVisible()
                && state
                != 15) {
            if (mode
                    != 0) {
                super.paint(message);
            } else if (unit
                    != null) {
                // Unit types 13, 31 and 27 draw one fixed sprite at x, y instead of the layered
                // model. The 988 sprite is drawn above it at y - height - 1, but only when this
                // entity is the manager's selection.
                if (unit.type
                        == 13) {
                    // Selection is tested with equals on the manager's selected entity. A null
                    // selection is skipped first.
                    if (Entity.getManager().selected
                            != null
                            && Entity.getManager().selected
                            .equals(this)) {
                        SpriteRenderer.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    SpriteRenderer.draw(message,
                            1060,
                            x,
                            y,
                            0, 33);
                    // The counter is drawn 12 pixels plus one smallFont line height above y, even
                    // though the text itself uses numberFont.
                    TextRenderer.numberFont.drawString(message,
                            String.valueOf(GameState.counter),
                            x,
                            y
                            - 10 - 2
                            - TextRenderer.smallFont.height,
                            2);
                } else if (unit.type
                        == 31) {
                    if (Entity.getManager().selected
                            != null
                            && Entity.getManager().selected
                            .equals(this)) {
                        SpriteRenderer.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    SpriteRenderer.draw(message,
                            1291,
                            x,
                            y,
                            0, 33);
                } else if (unit.type
                        == 27) {
                    if (Entity.getManager().selected
                            != null
                            && Entity.getManager().selected
                            .equals(this)) {
                        SpriteRenderer.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    SpriteRenderer.draw(message,
                            1224,
                            x,
                            y,
                            0, 33);
                } else {
                    // Each layer index must be valid in ModelBank.models, and each frameParts part
                    // index must be valid in that model's parts. Otherwise the array access
                    // throws. The three layers are drawn in first, second, third order.
                    Model payload = ModelBank.models[unit.firstLayer];
                    Model secondPayload = ModelBank.models[unit.secondLayer];
                    Model thirdPayload = ModelBank.models[unit.thirdLayer];
                    // Facing right draws the parts as they are; otherwise they are mirrored around x.
                    if (direction
                            == 1) {
                        // frameParts[frame][layer] holds {part index, dx, dy}. The part index
                        // selects within that layer's model. dx and the part's offsetX add to x,
                        // while dy is subtracted from y and offsetY is added.
                        short spriteId = payload.parts[Entity.frameParts[frame][0][0]].spriteId;
                        int baseX = x;
                        int partX = Entity.frameParts[frame][0][1];
                        SpriteRenderer.draw(message,
                                spriteId,
                                payload.parts[Entity.frameParts[frame][0][0]].offsetX
                                + (baseX + partX),
                                y
                                - Entity.frameParts[frame][0][2]
                                + payload.parts[Entity.frameParts[frame][0][0]].offsetY,
                                0, 0);
                        SpriteRenderer.draw(message,
                                secondPayload.parts[Entity.frameParts[frame][1][0]].spriteId,
                                x
                                + Entity.frameParts[frame][1][1]
                                + secondPayload.parts[Entity.frameParts[frame][1][0]].offsetX,
                                y
                                - Entity.frameParts[frame][1][2]
                                + secondPayload.parts[Entity.frameParts[frame][1][0]].offsetY,
                                0, 0);
                        SpriteRenderer.draw(message,
                                thirdPayload.parts[Entity.frameParts[frame][2][0]].spriteId,
                                x
                                + Entity.frameParts[frame][2][1]
                                + thirdPayload.parts[Entity.frameParts[frame][2][0]].offsetX,
                                y
                                - Entity.frameParts[frame][2][2]
                                + thirdPayload.parts[Entity.frameParts[frame][2][0]].offsetY,
                                0, 0);
                    } else {
                        // Mirrored: both the frame dx and the part offsetX are subtracted from x,
                        // and flags 2, 24 are passed instead of 0, 0. dy and offsetY keep the same
                        // sign as when facing right. With dx 5 and offsetX 3, the sprite lands at
                        // x - 8 instead of x + 8.
                        SpriteRenderer.draw(message,
                                payload.parts[Entity.frameParts[frame][0][0]].spriteId,
                                x
                                - Entity.frameParts[frame][0][1]
                                - payload.parts[Entity.frameParts[frame][0][0]].offsetX,
                                y
                                - Entity.frameParts[frame][0][2]
                                + payload.parts[Entity.frameParts[frame][0][0]].offsetY,
                                2, 24);
                        SpriteRenderer.draw(message,
                                secondPayload.parts[Entity.frameParts[frame][1][0]].spriteId,
                                x
                                - Entity.frameParts[frame][1][1]
                                - secondPayload.parts[Entity.frameParts[frame][1][0]].offsetX,
                                y
                                - Entity.frameParts[frame][1][2]
                                + secondPayload.parts[Entity.frameParts[frame][1][0]].offsetY,
                                2, 24);
                        SpriteRenderer.draw(message,
                                thirdPayload.parts[Entity.frameParts[frame][2][0]].spriteId,
                                x
                                - Entity.frameParts[frame][2][1]
                                - thirdPayload.parts[Entity.frameParts[frame][2][0]].offsetX,
                                y
                                - Entity.frameParts[frame][2][2]
                                + thirdPayload.parts[Entity.frameParts[frame][2][0]].offsetY,
                                2, 24);
                    }
                    // A negative markerIndex turns the marker off. The frame at the current index
                    // is drawn before the index moves on.
                    if (markerIndex
                            >= 0
                            && marker
                            != null
                            && mode
                            == 0) {
                        SpriteRenderer.draw(message,
                                marker.frames[markerIndex].imageId,
                                x
                                + marker.frames[markerIndex].dx,
                                y
                                + marker.frames[markerIndex].dy,
                                0, 3);
                        // The marker animation advances every other tick.
                        if (Clock.ticks
                                % 2 == 0) {
                            // Wraps back to the first frame after the last one.
                            markerIndex++;
                            if (markerIndex
                                    >= marker.frames.length) {
                                markerIndex = 0;
                            }
                        }
                    }
                    // When selected, the label sits 4 pixels higher than when unselected (-7
                    // instead of -3). The 988 sprite is then drawn at y - height - 2.
                    if (Entity.getManager().selected
                            != null
                            && Entity.getManager().selected
                            .equals(this)) {
                        // The label reads as the unit name followed by its type in brackets, for
                        // example "name [4]".
                        TextRenderer.labelFont.drawString(message,
                                new StringBuffer()
                                .append(unit.name)
                                .append(" [")
                                .append(unit.type)
                                .append("]").toString(),
                                x,
                                y
                                - height
                                - TextRenderer.smallFont.height
                                - 7, 2,
                                TextRenderer.smallFont);
                        SpriteRenderer.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 2, 0, 33);
                    } else {
                        TextRenderer.labelFont.drawString(message,
                                new StringBuffer()
                                .append(unit.name)
                                .append(" [")
                                .append(unit.type)
                                .append("]").toString(),
                                x,
                                y
                                - height
                                - 3
                                - TextRenderer.smallFont.height,
                                2,
                                TextRenderer.smallFont);
                    }
                }
            }
        }
    }
}
