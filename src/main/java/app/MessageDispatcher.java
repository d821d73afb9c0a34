package app;

import app.io.ImageStore;
import app.io4.Sprite;
import app.io.SpriteBank;
import app.io.SpriteLoader;
import app.io3.Painter;
import game.BitmapFont;
import game.Char;
import game.Game;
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
                        ImageStore.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    ImageStore.draw(message,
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
                        ImageStore.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    ImageStore.draw(message,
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
                        ImageStore.draw(message,
                                988,
                                x,
                                y
                                - height
                                - 1, 0, 33);
                    }
                    ImageStore.draw(message,
                            1224,
                            x,
                            y,
                            0, 33);
                } else {
                    // Each layer index must be valid in SpriteBank.sprites, and each poseOffsets frame
                    // index must be valid in that part's frames. Otherwise the array access
                    // throws. The three layers are drawn in first, second, third order.
                    Sprite payload = SpriteBank.sprites[unit.firstLayer];
                    Sprite secondPayload = SpriteBank.sprites[unit.secondLayer];
                    Sprite thirdPayload = SpriteBank.sprites[unit.thirdLayer];
                    // Facing right draws the parts as they are; otherwise they are mirrored around x.
                    if (direction
                            == 1) {
                        // poseOffsets[frame][layer] holds {frame index, dx, dy}. The frame index
                        // selects within that layer's part. The pose's dx and the frame's dx add to
                        // x, while the pose's dy is subtracted from y and the frame's dy is added.
                        short spriteId = payload.frames[SpriteLoader.poseOffsets[frame][0][0]].imageId;
                        int baseX = x;
                        int partX = SpriteLoader.poseOffsets[frame][0][1];
                        ImageStore.draw(message,
                                spriteId,
                                payload.frames[SpriteLoader.poseOffsets[frame][0][0]].dx
                                + (baseX + partX),
                                y
                                - SpriteLoader.poseOffsets[frame][0][2]
                                + payload.frames[SpriteLoader.poseOffsets[frame][0][0]].dy,
                                0, 0);
                        ImageStore.draw(message,
                                secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].imageId,
                                x
                                + SpriteLoader.poseOffsets[frame][1][1]
                                + secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].dx,
                                y
                                - SpriteLoader.poseOffsets[frame][1][2]
                                + secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].dy,
                                0, 0);
                        ImageStore.draw(message,
                                thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].imageId,
                                x
                                + SpriteLoader.poseOffsets[frame][2][1]
                                + thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].dx,
                                y
                                - SpriteLoader.poseOffsets[frame][2][2]
                                + thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].dy,
                                0, 0);
                    } else {
                        // Mirrored: both the pose's dx and the frame's dx are subtracted from x,
                        // and flags 2, 24 are passed instead of 0, 0. The two dy keep the same
                        // sign as when facing right. With dx 5 and a frame dx of 3, the sprite lands at
                        // x - 8 instead of x + 8.
                        ImageStore.draw(message,
                                payload.frames[SpriteLoader.poseOffsets[frame][0][0]].imageId,
                                x
                                - SpriteLoader.poseOffsets[frame][0][1]
                                - payload.frames[SpriteLoader.poseOffsets[frame][0][0]].dx,
                                y
                                - SpriteLoader.poseOffsets[frame][0][2]
                                + payload.frames[SpriteLoader.poseOffsets[frame][0][0]].dy,
                                2, 24);
                        ImageStore.draw(message,
                                secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].imageId,
                                x
                                - SpriteLoader.poseOffsets[frame][1][1]
                                - secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].dx,
                                y
                                - SpriteLoader.poseOffsets[frame][1][2]
                                + secondPayload.frames[SpriteLoader.poseOffsets[frame][1][0]].dy,
                                2, 24);
                        ImageStore.draw(message,
                                thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].imageId,
                                x
                                - SpriteLoader.poseOffsets[frame][2][1]
                                - thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].dx,
                                y
                                - SpriteLoader.poseOffsets[frame][2][2]
                                + thirdPayload.frames[SpriteLoader.poseOffsets[frame][2][0]].dy,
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
                        ImageStore.draw(message,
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
                        ImageStore.draw(message,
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
