package app;

import app.io3.Painter;
import app.io4.Sprite;
import game.BitmapFont;
import game.Char;
import game.Game;
import game.GameData;
import game.Npc;

/** An NPC standing on the map (net.Connection keeps them in game.GameMap.npcs): its template and how it is drawn. */
public final class MessageDispatcher
        extends Char {
    public Npc unit;

    /**
     * Draws nothing while hidden or while state is 15. A non-zero mode falls back to the Char
     * drawing. With no unit, nothing is drawn.
     */
    @Override
    public final void paint(Painter message) {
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
                // NPC is the player's NPC focus.
                if (unit.type
                        == 13) {
                    // Selection is tested with equals on the player's NPC focus. A null
                    // selection is skipped first.
                    if (Char.myChar().npcFocus
                            != null
                            && Char.myChar().npcFocus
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
                    BitmapFont.large.drawString(message,
                            String.valueOf(Char.myChar().count),
                            x,
                            y
                            - 10 - 2
                            - BitmapFont.small.height,
                            2);
                } else if (unit.type
                        == 31) {
                    if (Char.myChar().npcFocus
                            != null
                            && Char.myChar().npcFocus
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
                    if (Char.myChar().npcFocus
                            != null
                            && Char.myChar().npcFocus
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
                    // Each layer index must be valid in GameData.parts, and each frameParts part
                    // index must be valid in that model's parts. Otherwise the array access
                    // throws. The three layers are drawn in first, second, third order.
                    Sprite payload = GameData.parts[unit.firstLayer];
                    Sprite secondPayload = GameData.parts[unit.secondLayer];
                    Sprite thirdPayload = GameData.parts[unit.thirdLayer];
                    // Facing right draws the parts as they are; otherwise they are mirrored around x.
                    if (direction
                            == 1) {
                        // frameParts[frame][layer] holds {part index, dx, dy}. The part index
                        // selects within that layer's model. dx and the part's offsetX add to x,
                        // while dy is subtracted from y and offsetY is added.
                        short spriteId = payload.parts[Char.frameParts[frame][0][0]].spriteId;
                        int baseX = x;
                        int partX = Char.frameParts[frame][0][1];
                        SpriteRenderer.draw(message,
                                spriteId,
                                payload.parts[Char.frameParts[frame][0][0]].offsetX
                                + (baseX + partX),
                                y
                                - Char.frameParts[frame][0][2]
                                + payload.parts[Char.frameParts[frame][0][0]].offsetY,
                                0, 0);
                        SpriteRenderer.draw(message,
                                secondPayload.parts[Char.frameParts[frame][1][0]].spriteId,
                                x
                                + Char.frameParts[frame][1][1]
                                + secondPayload.parts[Char.frameParts[frame][1][0]].offsetX,
                                y
                                - Char.frameParts[frame][1][2]
                                + secondPayload.parts[Char.frameParts[frame][1][0]].offsetY,
                                0, 0);
                        SpriteRenderer.draw(message,
                                thirdPayload.parts[Char.frameParts[frame][2][0]].spriteId,
                                x
                                + Char.frameParts[frame][2][1]
                                + thirdPayload.parts[Char.frameParts[frame][2][0]].offsetX,
                                y
                                - Char.frameParts[frame][2][2]
                                + thirdPayload.parts[Char.frameParts[frame][2][0]].offsetY,
                                0, 0);
                    } else {
                        // Mirrored: both the frame dx and the part offsetX are subtracted from x,
                        // and flags 2, 24 are passed instead of 0, 0. dy and offsetY keep the same
                        // sign as when facing right. With dx 5 and offsetX 3, the sprite lands at
                        // x - 8 instead of x + 8.
                        SpriteRenderer.draw(message,
                                payload.parts[Char.frameParts[frame][0][0]].spriteId,
                                x
                                - Char.frameParts[frame][0][1]
                                - payload.parts[Char.frameParts[frame][0][0]].offsetX,
                                y
                                - Char.frameParts[frame][0][2]
                                + payload.parts[Char.frameParts[frame][0][0]].offsetY,
                                2, 24);
                        SpriteRenderer.draw(message,
                                secondPayload.parts[Char.frameParts[frame][1][0]].spriteId,
                                x
                                - Char.frameParts[frame][1][1]
                                - secondPayload.parts[Char.frameParts[frame][1][0]].offsetX,
                                y
                                - Char.frameParts[frame][1][2]
                                + secondPayload.parts[Char.frameParts[frame][1][0]].offsetY,
                                2, 24);
                        SpriteRenderer.draw(message,
                                thirdPayload.parts[Char.frameParts[frame][2][0]].spriteId,
                                x
                                - Char.frameParts[frame][2][1]
                                - thirdPayload.parts[Char.frameParts[frame][2][0]].offsetX,
                                y
                                - Char.frameParts[frame][2][2]
                                + thirdPayload.parts[Char.frameParts[frame][2][0]].offsetY,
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
                        if (Game.frames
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
                    if (Char.myChar().npcFocus
                            != null
                            && Char.myChar().npcFocus
                            .equals(this)) {
                        // The label reads as the unit name followed by its type in brackets, for
                        // example "name [4]".
                        BitmapFont.defaultFont.drawString(message,
                                new StringBuffer()
                                .append(unit.name)
                                .append(" [")
                                .append(unit.type)
                                .append("]").toString(),
                                x,
                                y
                                - height
                                - BitmapFont.small.height
                                - 7, 2,
                                BitmapFont.small);
                        SpriteRenderer.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 2, 0, 33);
                    } else {
                        BitmapFont.defaultFont.drawString(message,
                                new StringBuffer()
                                .append(unit.name)
                                .append(" [")
                                .append(unit.type)
                                .append("]").toString(),
                                x,
                                y
                                - height
                                - 3
                                - BitmapFont.small.height,
                                2,
                                BitmapFont.small);
                    }
                }
            }
        }
    }
}
