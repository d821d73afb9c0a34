package app.io;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.io3.Painter;
import app.io4.Sprite;
import game.Backdrop;
import game.BitmapFont;
import game.Game;
import game.Skin;
import game.Texts;
import net.Connection;

/**
 * Draws the three save slots, each with a four-layer character and its text; empty slots show only
 * the box.
 */
public final class PartSixRenderer extends game.Screen implements MenuListener {
    public int slotWidth = 60;
    public int slotHeight = 90;
    public int slotGap;
    public int slotX;
    public int slotY;
    /** The slot in focus, 0..2; -1 after a tap outside the row. */
    public int selectedSlot;
    /** 5 after a tap released on the row, then counted down each frame: at 0 the slot is played. */
    public int playCountdown;
    public MenuItem focusedButton;
    private static PartSixRenderer instance;
    /** The character last played from here. */
    public String currentName;
    /** Each slot's character name (null: an empty slot), value, note and part ids. */
    public String[] slotNames = new String[3];
    private boolean allSlotsEmpty;
    public int[] slotValues = new int[3];
    public String[] slotNotes = new String[3];
    public short[] bodySpriteIds = new short[3];
    public short[] overlaySpriteIds = new short[3];
    public short[] topSpriteIds = new short[3];
    public short[] backSpriteIds = new short[3];
    public short[] defaultSpriteIds = new short[3];


    // Sizes the layout to the screen and creates the buttons.
    public PartSixRenderer() {
        if (Game.screenWidth < 160) {
            slotWidth = 32;
        }
        slotGap = 7;
        // Shift binds looser than minus, so this halves the width left after three slotWidths: size
        // 150 with slotWidth 32 gives (150-96)>>1 = 27, minus 5 is 22.
        slotX = ( Game.screenWidth - slotWidth * 3 >> 1 ) - 5;
        slotY = Game.screenHeight / 2 - ( slotHeight >> 1 ) + 10;
        if (Game.touchScreen && Game.screenWidth > 200 ) {
            slotWidth = 74;
            slotGap = 25;
            slotHeight = 110;
            slotX = (Game.screenWidth - slotWidth * 3 >> 1 ) - 20;
            slotY = Game.screenHeight / 2 - (slotHeight >> 1);
            // Reached only for sizes 201 to 319.
            if (Game.screenWidth < 320 ) {
                slotGap = 6;
                slotX = (Game.screenWidth - slotWidth * 3 >> 1 ) - 6;
            }
        }
        focusedButton = null;
        leftButton = new MenuItem(Texts.selectLabel, this, 1000,  null);
        centerButton = new MenuItem("", this, 1000,  null);
        rightButton = new MenuItem(Texts.backLabel, this, 1001, null);
        focusedButton = leftButton;
        // On a touch screen, the blank button is dropped and no button starts focused.
        if (Game.touchScreen ) {
            centerButton = null;
            focusedButton = null;
        }
        if (Game.touchScreen &&  Game.screenWidth >= 320 ) {
            rightButton.kind = Game.screenWidth / 2 + 88;
            rightButton.offset = Game.screenHeight - 26;
        }
    }

    /** Leaving the screen frees the part images. */
    public final void onHide() {
        ImageStore.clear();
        System.gc();
        super.onHide();
        for (int i = 0; i < slotNames.length; i++) {
            if (slotNames[i] != null) {
                allSlotsEmpty = false;
                break;
            }
        }
        // Close the link once no slot is left.
        if (allSlotsEmpty) {
            SocketLink.getInstance().disconnect();
        }
    }

    public final void onShow() {
        super.onShow();

        int scroll = Backdrop.scrollX + 1;
        Backdrop.scrollX = scroll;
        // Wrap the backdrop's scroll back to 100 once it runs past three screen widths.
        if (scroll > (Game.screenWidth * 3) + 100) {
            // With a width of 10 the bound is 130, so the count reaching 131 is reset to 100.
            Backdrop.scrollX = 100;
        }
        // The countdown a tap released on the row starts: only the tick that brings it to zero
        // plays the slot, and only while a slot is selected.
        if (playCountdown > 0) {
            --playCountdown;
            if (playCountdown == 0 && selectedSlot >= 0) {
                this.handleStart();
            }
        }

        // The selectedSlot cycles through 0..2, and when both flags are set the step forward and the
        // step back cancel out.
        if (Game.keys[6]) {
            selectedSlot++;
            if (selectedSlot >= 3) {
                selectedSlot = 0;
            }
        }

        if (Game.keys[4]) {
            selectedSlot--;
            if (selectedSlot < 0) {
                selectedSlot = 2;
            }
        }

        if (Game.pointerDown
                && Game.isPointerInRect(slotX, slotY,
                (slotWidth + slotGap) * 3, slotHeight)) {
            // Derive the selectedSlot from the pointer distance, kept within 0..2
            final int step =
                    (Game.pointerX - slotX) / (slotWidth + slotGap);
            final int maxStep = 2;
            final int minStep = 0;

            // Clamp to 0..2; for example, a key distance of 7 over a spacing of 3 gives 2, and any
            // negative quotient becomes 0.
            int nextCursor = step;
            if (nextCursor > maxStep) {
                nextCursor = maxStep;
            }
            if (nextCursor < 0) {
                nextCursor = minStep;
            }

            selectedSlot = nextCursor;
        }

        if (Game.pointerReleased) {
            if (Game.isPointerInRect(slotX, slotY,
                    (slotWidth + slotGap) * 3, slotHeight)) {
                playCountdown = 5;
            } else {
                // A failed match leaves the selectedSlot at -1, outside the 0..2 range the earlier steps
                // keep.
                selectedSlot = -1;
            }
        }

        Game.clearKeys();
        Game.clearPointer();
    }

    // Handles button codes 1000 and 1001; other codes are ignored.
    public final void onMenuAction(final int code, final Object value) {
        switch (code) {
            case 1000:
                if (selectedSlot >= 0) {
                    handleStart();
                }
                break;
            case 1001:
                {
                    // Back out: the link is closed with the login state, the login menu shown.
                    SocketLink session = SocketLink.getInstance();
                    Game.closePopup();
                    session.disconnect();
                    GameMidlet.loginScreen.show();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static PartSixRenderer getInstance() {
        if (instance == null) {
            instance = new PartSixRenderer();
        }
        return instance;
    }

    /**
     * Plays the character of the selected slot (the server answers as to a login); an empty slot
     * would lead to the character maker, which is not in the tree.
     */
    private void handleStart() {
        // selectedSlot must be a valid index into slotNames, or this throws
        // ArrayIndexOutOfBoundsException.
        if (slotNames[selectedSlot]
                != null) {
            currentName = slotNames[selectedSlot];
            Connection.getInstance()
                    .selectSlot(slotNames[selectedSlot]);
        }
    }

    public final void paint(Painter context) {
        Game.paintBackdrop(context);
        // Slot i starts at slotX + (slotWidth + slotGap) * i. For example, with slotX 10, width 60
        // and gap 8, slot 2 starts at 146.
        for (int i = 0; i < 3; i++) {
            if (selectedSlot == i) {
                Skin.drawSelected(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, context);
            } else {
                Skin.drawPanel(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, context);
            }
            // The frame is drawn after the fill, so the outline sits on top whether or not the
            // slot is selected.
            Skin.drawFrame(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, context);
        }

        for (int i = 0; i < 3; i++) {
            // A null name marks an empty slot, which gets no character and no text.
            if (slotNames[i] != null) {
                Sprite body = SpriteBank.sprites[bodySpriteIds[i]];
                Sprite overlay = SpriteBank.sprites[overlaySpriteIds[i]];
                Sprite top = SpriteBank.sprites[topSpriteIds[i]];
                Sprite back = SpriteBank.sprites[backSpriteIds[i]];
                // Fall back to the default sprite when the body sprite is incomplete or its images are not loaded.
                if (body.frames != null && body.frames.length >= 8) {
                    // If any body frame is missing or its image is not loaded, the whole body is
                    // replaced by the slot's default sprite. The other three layers are drawn as
                    // found.
                    for (int frameIndex = 0; frameIndex < body.frames.length; frameIndex++) {
                        if (body.frames[frameIndex] == null || !ImageStore.isLoaded(body.frames[frameIndex].imageId)) {
                            SpriteLoader.reset();
                            body = SpriteLoader.load(defaultSpriteIds[i]);
                            break;
                        }
                    }
                } else {
                    SpriteLoader.reset();
                    body = SpriteLoader.load(defaultSpriteIds[i]);
                }
                // This is the horizontal middle of slot i. With the numbers above, slot 1 centers
                // at 10 + 68 + 30 = 108.
                int centerX = slotX + (slotWidth + slotGap) * i + slotWidth / 2;
                // With details hidden, the character sits 16 below the slot middle, and only the
                // selected slot's text is shown, centered on screen above the row. With details
                // shown, the character sits 5 above the middle, and every slot gets its text below
                // it.
                if (!Game.largeScreen) {
                    int baseY = slotY + slotHeight / 2 + 16;
                    // Layers are painted back, body, overlay, top, so each later one covers the
                    // earlier. Each entry of poseOffsets[0][layer] holds the frame index, x shift
                    // and y shift. The y shift is subtracted, so a positive value raises the
                    // layer.
                    short backImage = back.frames[SpriteLoader.poseOffsets[0][3][0]].imageId;
                    int backDx = SpriteLoader.poseOffsets[0][3][1];
                    byte backFrameDx = back.frames[SpriteLoader.poseOffsets[0][3][0]].dx;
                    int backDy = SpriteLoader.poseOffsets[0][3][2];
                    ImageStore.draw(context, backImage, backFrameDx + (backDx + centerX),
                            back.frames[SpriteLoader.poseOffsets[0][3][0]].dy + (baseY - backDy), 0, 0);
                    short bodyImage = body.frames[SpriteLoader.poseOffsets[0][0][0]].imageId;
                    int bodyDx = SpriteLoader.poseOffsets[0][0][1];
                    byte bodyFrameDx = body.frames[SpriteLoader.poseOffsets[0][0][0]].dx;
                    int bodyDy = SpriteLoader.poseOffsets[0][0][2];
                    ImageStore.draw(context, bodyImage, bodyFrameDx + (bodyDx + centerX),
                            body.frames[SpriteLoader.poseOffsets[0][0][0]].dy + (baseY - bodyDy), 0, 0);
                    short overlayImage = overlay.frames[SpriteLoader.poseOffsets[0][1][0]].imageId;
                    int overlayDx = SpriteLoader.poseOffsets[0][1][1];
                    byte overlayFrameDx = overlay.frames[SpriteLoader.poseOffsets[0][1][0]].dx;
                    int overlayDy = SpriteLoader.poseOffsets[0][1][2];
                    ImageStore.draw(context, overlayImage, overlayFrameDx + (overlayDx + centerX),
                            overlay.frames[SpriteLoader.poseOffsets[0][1][0]].dy + (baseY - overlayDy), 0, 0);
                    short topImage = top.frames[SpriteLoader.poseOffsets[0][2][0]].imageId;
                    int topDx = SpriteLoader.poseOffsets[0][2][1];
                    byte topFrameDx = top.frames[SpriteLoader.poseOffsets[0][2][0]].dx;
                    int topDy = SpriteLoader.poseOffsets[0][2][2];
                    ImageStore.draw(context, topImage, topFrameDx + (topDx + centerX),
                            top.frames[SpriteLoader.poseOffsets[0][2][0]].dy + (baseY - topDy), 0, 0);
                    // Text rows sit 45, 28 and 16 pixels above the slot row.
                    if (selectedSlot == i) {
                        BitmapFont.large.drawString(context,
                                new StringBuffer()
                                .append(Texts.slotLabels[0])
                                .append(": ")
                                .append(slotNames[i])
                                .toString(),
                                Game.centerX, slotY - 45, 2);
                        BitmapFont.defaultFont.drawString(context,
                                new StringBuffer()
                                .append(Texts.slotLabels[1])
                                .append(": ")
                                .append(slotValues[i])
                                .toString(),
                                Game.centerX, slotY - 28, 2, Skin.accentColor);
                        BitmapFont.defaultFont.drawString(context, slotNotes[i],
                                Game.centerX, slotY - 16, 2, Skin.accentColor);
                    }
                } else {
                    int baseY = slotY + slotHeight / 2 - 5;
                    short backImage = back.frames[SpriteLoader.poseOffsets[0][3][0]].imageId;
                    int backDx = SpriteLoader.poseOffsets[0][3][1];
                    byte backFrameDx = back.frames[SpriteLoader.poseOffsets[0][3][0]].dx;
                    int backDy = SpriteLoader.poseOffsets[0][3][2];
                    ImageStore.draw(context, backImage, backFrameDx + (backDx + centerX),
                            back.frames[SpriteLoader.poseOffsets[0][3][0]].dy + (baseY - backDy), 0, 0);
                    short bodyImage = body.frames[SpriteLoader.poseOffsets[0][0][0]].imageId;
                    int bodyDx = SpriteLoader.poseOffsets[0][0][1];
                    byte bodyFrameDx = body.frames[SpriteLoader.poseOffsets[0][0][0]].dx;
                    int bodyDy = SpriteLoader.poseOffsets[0][0][2];
                    ImageStore.draw(context, bodyImage, bodyFrameDx + (bodyDx + centerX),
                            body.frames[SpriteLoader.poseOffsets[0][0][0]].dy + (baseY - bodyDy), 0, 0);
                    short overlayImage = overlay.frames[SpriteLoader.poseOffsets[0][1][0]].imageId;
                    int overlayDx = SpriteLoader.poseOffsets[0][1][1];
                    byte overlayFrameDx = overlay.frames[SpriteLoader.poseOffsets[0][1][0]].dx;
                    int overlayDy = SpriteLoader.poseOffsets[0][1][2];
                    ImageStore.draw(context, overlayImage, overlayFrameDx + (overlayDx + centerX),
                            overlay.frames[SpriteLoader.poseOffsets[0][1][0]].dy + (baseY - overlayDy), 0, 0);
                    short topImage = top.frames[SpriteLoader.poseOffsets[0][2][0]].imageId;
                    int topDx = SpriteLoader.poseOffsets[0][2][1];
                    byte topFrameDx = top.frames[SpriteLoader.poseOffsets[0][2][0]].dx;
                    int topDy = SpriteLoader.poseOffsets[0][2][2];
                    ImageStore.draw(context, topImage, topFrameDx + (topDx + centerX),
                            top.frames[SpriteLoader.poseOffsets[0][2][0]].dy + (baseY - topDy), 0, 0);
                    BitmapFont.large.drawString(context, slotNames[i], centerX,
                            slotY + slotHeight / 2 + 5, 2);
                    BitmapFont.defaultFont.drawString(context,
                            new StringBuffer()
                            .append(Texts.slotLabels[1])
                            .append(": ")
                            .append(slotValues[i])
                            .toString(), centerX,
                            slotY + slotHeight / 2 + 22, 2);
                    // The notes line sits 34 below the slot middle and is only drawn on screens
                    // taller than 200.
                    if (Game.screenHeight > 200) {
                        BitmapFont.defaultFont.drawString(context, slotNotes[i], centerX,
                                slotY + slotHeight / 2 + 34, 2);
                    }
                }
            }
        }
        // The base renderer runs last, so its drawing lies over the slots.
        super.paint(context);
    }
}
