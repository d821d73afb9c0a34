/*
 * Paints a selection screen of three side-by-side slots, each showing a figure assembled from four
 * part models together with a name, a stat line and a description. paint clears the surface, fills
 * and borders every slot, then builds the figure for each slot whose name is set. Part placement
 * comes from ModelLoader.partLayout and the per-frame offsets. In the normal layout only the
 * selected slot's texts appear, above the slots. In compact mode every slot shows its own texts
 * beneath its figure.
 */
package ui;

public final class LayoutPainter extends BaseScreen implements Renderable {

    @Override
    public final void paint(Surface g) {
        Display.clear(g);
        // slot backgrounds, the selected one highlighted
        for (int i = 0; i < 3; i++) {
            // Slot i starts at slotX + (slotWidth + slotGap) * i; with slotX 10, slotWidth 60 and
            // slotGap 4, slot 2 starts at 138.
            if (selectedIndex == i) {
                Panels.drawHighlighted(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, g);
            } else {
                Panels.drawPlain(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, g);
            }
            // The border is drawn after either fill, so the fill never covers it.
            Panels.drawBorder(slotX + (slotWidth + slotGap) * i, slotY, slotWidth, slotHeight, g);
        }
        for (int i = 0; i < 3; i++) {
            // A slot with a null name keeps only its background and draws no figure or text.
            if (names[i] != null) {
                // The four part models are looked up by this slot's ids. Only model0 is checked
                // for loaded frames below; models 1 to 3 are used as fetched.
                Model model0 = ModelStore.models[partIds0[i]];
                Model model1 = ModelStore.models[partIds1[i]];
                Model model2 = ModelStore.models[partIds2[i]];
                Model model3 = ModelStore.models[partIds3[i]];
                // use the fallback model until all frames of the first part are loaded
                if (model0.frames != null && model0.frames.length >= 8) {
                    for (int frame = 0; frame < model0.frames.length; frame++) {
                        // One null frame or unloaded image is enough to request a load and switch
                        // to the fallback, so the scan stops at the first one.
                        if (model0.frames[frame] == null || !Images.isLoaded(model0.frames[frame].imageId)) {
                            ModelLoader.requestLoad();
                            model0 = ModelLoader.fallback(fallbackIds[i]);
                            break;
                        }
                    }
                } else {
                    // A null frames array or fewer than 8 frames also counts as not ready.
                    ModelLoader.requestLoad();
                    model0 = ModelLoader.fallback(fallbackIds[i]);
                }
                // This is the horizontal middle of slot i; with the numbers above, slot 1 gives 10
                // + 64 + 30 = 104.
                int centerX = slotX + (slotWidth + slotGap) * i + slotWidth / 2;
                if (!Display.compact) {
                    // The figure's baseline sits 16 pixels below the slot's middle here, against 5
                    // pixels above it in compact mode.
                    int modelY = slotY + slotHeight / 2 + 16;
                    // partLayout[0][p] holds a frame index, an x shift and a y shift for part p.
                    // Part 3 is drawn first and the others follow in the order 0, 1, 2. Each image
                    // lands at frame offsetX + layout x + centerX and frame offsetY + modelY -
                    // layout y. For example, centerX 104, layout x -3 and offsetX 2 give x 103.
                    short imageId3 = model3.frames[ModelLoader.partLayout[0][3][0]].imageId;
                    int layoutX3 = ModelLoader.partLayout[0][3][1];
                    byte offsetX3 = model3.frames[ModelLoader.partLayout[0][3][0]].offsetX;
                    int layoutY3 = ModelLoader.partLayout[0][3][2];
                    Images.draw(g, imageId3, offsetX3 + (layoutX3 + centerX),
                            model3.frames[ModelLoader.partLayout[0][3][0]].offsetY + (modelY - layoutY3), 0, 0);
                    short imageId0 = model0.frames[ModelLoader.partLayout[0][0][0]].imageId;
                    int layoutX0 = ModelLoader.partLayout[0][0][1];
                    byte offsetX0 = model0.frames[ModelLoader.partLayout[0][0][0]].offsetX;
                    int layoutY0 = ModelLoader.partLayout[0][0][2];
                    Images.draw(g, imageId0, offsetX0 + (layoutX0 + centerX),
                            model0.frames[ModelLoader.partLayout[0][0][0]].offsetY + (modelY - layoutY0), 0, 0);
                    short imageId1 = model1.frames[ModelLoader.partLayout[0][1][0]].imageId;
                    int layoutX1 = ModelLoader.partLayout[0][1][1];
                    byte offsetX1 = model1.frames[ModelLoader.partLayout[0][1][0]].offsetX;
                    int layoutY1 = ModelLoader.partLayout[0][1][2];
                    Images.draw(g, imageId1, offsetX1 + (layoutX1 + centerX),
                            model1.frames[ModelLoader.partLayout[0][1][0]].offsetY + (modelY - layoutY1), 0, 0);
                    short imageId2 = model2.frames[ModelLoader.partLayout[0][2][0]].imageId;
                    int layoutX2 = ModelLoader.partLayout[0][2][1];
                    byte offsetX2 = model2.frames[ModelLoader.partLayout[0][2][0]].offsetX;
                    int layoutY2 = ModelLoader.partLayout[0][2][2];
                    Images.draw(g, imageId2, offsetX2 + (layoutX2 + centerX),
                            model2.frames[ModelLoader.partLayout[0][2][0]].offsetY + (modelY - layoutY2), 0, 0);
                    // Only the selected slot's texts are drawn, centered on the display at 45, 28
                    // and 16 pixels above the slots. Moving the selection therefore changes what
                    // this one text area shows.
                    if (selectedIndex == i) {
                        Fonts.large.drawText(g,
                                new StringBuffer()
                                .append(Texts.captions[0])
                                .append(": ")
                                .append(names[i])
                                .toString(),
                                Display.centerX, slotY - 45, 2);
                        Fonts.small.drawTextStyled(g,
                                new StringBuffer()
                                .append(Texts.captions[1])
                                .append(": ")
                                .append(stats[i])
                                .toString(),
                                Display.centerX, slotY - 28, 2, Fonts.accent);
                        Fonts.small.drawTextStyled(g, descriptions[i],
                                Display.centerX, slotY - 16, 2, Fonts.accent);
                    }
                } else {
                    // Compact mode raises the figure to leave room for the texts drawn below it.
                    int modelY = slotY + slotHeight / 2 - 5;
                    short imageId3 = model3.frames[ModelLoader.partLayout[0][3][0]].imageId;
                    int layoutX3 = ModelLoader.partLayout[0][3][1];
                    byte offsetX3 = model3.frames[ModelLoader.partLayout[0][3][0]].offsetX;
                    int layoutY3 = ModelLoader.partLayout[0][3][2];
                    Images.draw(g, imageId3, offsetX3 + (layoutX3 + centerX),
                            model3.frames[ModelLoader.partLayout[0][3][0]].offsetY + (modelY - layoutY3), 0, 0);
                    short imageId0 = model0.frames[ModelLoader.partLayout[0][0][0]].imageId;
                    int layoutX0 = ModelLoader.partLayout[0][0][1];
                    byte offsetX0 = model0.frames[ModelLoader.partLayout[0][0][0]].offsetX;
                    int layoutY0 = ModelLoader.partLayout[0][0][2];
                    Images.draw(g, imageId0, offsetX0 + (layoutX0 + centerX),
                            model0.frames[ModelLoader.partLayout[0][0][0]].offsetY + (modelY - layoutY0), 0, 0);
                    short imageId1 = model1.frames[ModelLoader.partLayout[0][1][0]].imageId;
                    int layoutX1 = ModelLoader.partLayout[0][1][1];
                    byte offsetX1 = model1.frames[ModelLoader.partLayout[0][1][0]].offsetX;
                    int layoutY1 = ModelLoader.partLayout[0][1][2];
                    Images.draw(g, imageId1, offsetX1 + (layoutX1 + centerX),
                            model1.frames[ModelLoader.partLayout[0][1][0]].offsetY + (modelY - layoutY1), 0, 0);
                    short imageId2 = model2.frames[ModelLoader.partLayout[0][2][0]].imageId;
                    int layoutX2 = ModelLoader.partLayout[0][2][1];
                    byte offsetX2 = model2.frames[ModelLoader.partLayout[0][2][0]].offsetX;
                    int layoutY2 = ModelLoader.partLayout[0][2][2];
                    Images.draw(g, imageId2, offsetX2 + (layoutX2 + centerX),
                            model2.frames[ModelLoader.partLayout[0][2][0]].offsetY + (modelY - layoutY2), 0, 0);
                    // The name, stat line and description sit at 5, 22 and 34 pixels below the
                    // slot's middle, centered on the slot.
                    Fonts.large.drawText(g, names[i], centerX, slotY + slotHeight / 2 + 5, 2);
                    Fonts.small.drawText(g,
                            new StringBuffer()
                            .append(Texts.captions[1])
                            .append(": ")
                            .append(stats[i])
                            .toString(), centerX,
                            slotY + slotHeight / 2 + 22, 2);
                    // On displays 200 pixels wide or narrower, the description line is left out.
                    if (Display.width > 200) {
                        Fonts.small.drawText(g, descriptions[i], centerX,
                                slotY + slotHeight / 2 + 34, 2);
                    }
                }
            }
        }
        // The base screen paints last, so its drawing lies over the slots.
        super.paint(g);
    }
}
