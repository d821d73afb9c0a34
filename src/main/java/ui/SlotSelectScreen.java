/*
 * Draws a three-slot selection screen: a row of three equal panels, then, for each slot that has a
 * name, a figure built from four stacked model layers plus that slot's text. It reads these
 * fields: the selection index, the panel geometry (x, y, columnWidth, columnGap, columnHeight) and
 * per-slot arrays of names, values, info, layer model ids and fallback keys. Screen.wide picks one
 * of two layouts. In the narrow layout only the selected slot's text is shown, across the top of
 * the screen; in the wide layout every slot has its text under its figure. The base class renders
 * last, on top of everything.
 */
package ui;

public final class SlotSelectScreen extends BaseScreen implements ScreenElement {

    @Override
    public final void render(Canvas canvas) {
        Screen.drawBackground(canvas);
        // Panel i starts at x + (columnWidth + columnGap) * i; with x 5, width 60 and gap 10 the
        // panels start at 5, 75 and 145.
        for (int i = 0; i < 3; i++) {
            if (selected == i) {
                Panels.drawSelected(x + (columnWidth + columnGap) * i, y, columnWidth, columnHeight, canvas);
            } else {
                Panels.drawNormal(x + (columnWidth + columnGap) * i, y, columnWidth, columnHeight, canvas);
            }
            // The border is drawn after the fill in both cases, so selected and normal panels
            // share the same outline.
            Panels.drawBorder(x + (columnWidth + columnGap) * i, y, columnWidth, columnHeight, canvas);
        }
        // This is a separate pass after all panels, so no panel fill can cover a figure.
        for (int i = 0; i < 3; i++) {
            // A null name marks an empty slot: it gets no figure and no text, only its bare panel.
            if (slotNames[i] != null) {
                // Each layer id indexes ModelRegistry.models directly. Only layer0 is checked
                // below; the other three are used as they are.
                Model layer0 = ModelRegistry.models[layer0Ids[i]];
                Model layer1 = ModelRegistry.models[layer1Ids[i]];
                Model layer2 = ModelRegistry.models[layer2Ids[i]];
                Model layer3 = ModelRegistry.models[layer3Ids[i]];
                // Fall back to a default model when the parts are missing, too few or unknown
                if (layer0.parts != null && layer0.parts.length >= 8) {
                    for (int p = 0; p < layer0.parts.length; p++) {
                        if (layer0.parts[p] == null || !Sprites.exists(layer0.parts[p].id)) {
                            ModelLoader.reset();
                            layer0 = ModelLoader.load(fallbackKeys[i]);
                            break;
                        }
                    }
                } else {
                    ModelLoader.reset();
                    layer0 = ModelLoader.load(fallbackKeys[i]);
                }
                // Horizontal middle of panel i; in the example above, panel 1 gives 75 + 30 = 105.
                int centerX = x + (columnWidth + columnGap) * i + columnWidth / 2;
                // Narrow layout: the figure baseline sits 16 below the panel middle, so with y 50
                // and height 100 it is 116.
                if (!Screen.wide) {
                    int baseY = y + columnHeight / 2 + 16;
                    // partLayout[0][k] holds the part index, an x shift and a y rise for layer k.
                    // Each sprite lands at centerX + x shift + part offsetX and baseY - rise +
                    // part offsetY. Layers are drawn in the order 3, 0, 1, 2, so each later layer
                    // paints over the earlier ones.
                    short id3 = layer3.parts[ModelLoader.partLayout[0][3][0]].id;
                    int layoutX3 = ModelLoader.partLayout[0][3][1];
                    byte offsetX3 = layer3.parts[ModelLoader.partLayout[0][3][0]].offsetX;
                    int layoutY3 = ModelLoader.partLayout[0][3][2];
                    Sprites.draw(canvas, id3, offsetX3 + (layoutX3 + centerX),
                            layer3.parts[ModelLoader.partLayout[0][3][0]].offsetY + (baseY - layoutY3), 0, 0);
                    short id0 = layer0.parts[ModelLoader.partLayout[0][0][0]].id;
                    int layoutX0 = ModelLoader.partLayout[0][0][1];
                    byte offsetX0 = layer0.parts[ModelLoader.partLayout[0][0][0]].offsetX;
                    int layoutY0 = ModelLoader.partLayout[0][0][2];
                    Sprites.draw(canvas, id0, offsetX0 + (layoutX0 + centerX),
                            layer0.parts[ModelLoader.partLayout[0][0][0]].offsetY + (baseY - layoutY0), 0, 0);
                    short id1 = layer1.parts[ModelLoader.partLayout[0][1][0]].id;
                    int layoutX1 = ModelLoader.partLayout[0][1][1];
                    byte offsetX1 = layer1.parts[ModelLoader.partLayout[0][1][0]].offsetX;
                    int layoutY1 = ModelLoader.partLayout[0][1][2];
                    Sprites.draw(canvas, id1, offsetX1 + (layoutX1 + centerX),
                            layer1.parts[ModelLoader.partLayout[0][1][0]].offsetY + (baseY - layoutY1), 0, 0);
                    short id2 = layer2.parts[ModelLoader.partLayout[0][2][0]].id;
                    int layoutX2 = ModelLoader.partLayout[0][2][1];
                    byte offsetX2 = layer2.parts[ModelLoader.partLayout[0][2][0]].offsetX;
                    int layoutY2 = ModelLoader.partLayout[0][2][2];
                    Sprites.draw(canvas, id2, offsetX2 + (layoutX2 + centerX),
                            layer2.parts[ModelLoader.partLayout[0][2][0]].offsetY + (baseY - layoutY2), 0, 0);
                    // Only the selected slot shows text here: name, value and info lines centered
                    // on the whole screen at 45, 28 and 16 pixels above the panels.
                    if (selected == i) {
                        Fonts.title.drawText(canvas,
                                new StringBuffer()
                                .append(Labels.captions[0])
                                .append(": ")
                                .append(slotNames[i])
                                .toString(),
                                Screen.centerX,
                                y - 45, 2);
                        Fonts.body.drawTextColored(canvas,
                                new StringBuffer()
                                .append(Labels.captions[1])
                                .append(": ")
                                .append(slotValues[i])
                                .toString(),
                                Screen.centerX,
                                y - 28, 2,
                                Fonts.accentColor);
                        Fonts.body.drawTextColored(canvas,
                                slotInfo[i],
                                Screen.centerX,
                                y - 16, 2,
                                Fonts.accentColor);
                    }
                } else {
                    // Wide layout: the baseline sits 5 above the panel middle, leaving room for
                    // text below the figure. The same layer order and placement rule apply as in
                    // the narrow branch.
                    int baseY = y + columnHeight / 2 - 5;
                    short id3 = layer3.parts[ModelLoader.partLayout[0][3][0]].id;
                    int layoutX3 = ModelLoader.partLayout[0][3][1];
                    byte offsetX3 = layer3.parts[ModelLoader.partLayout[0][3][0]].offsetX;
                    int layoutY3 = ModelLoader.partLayout[0][3][2];
                    Sprites.draw(canvas, id3, offsetX3 + (layoutX3 + centerX),
                            layer3.parts[ModelLoader.partLayout[0][3][0]].offsetY + (baseY - layoutY3), 0, 0);
                    short id0 = layer0.parts[ModelLoader.partLayout[0][0][0]].id;
                    int layoutX0 = ModelLoader.partLayout[0][0][1];
                    byte offsetX0 = layer0.parts[ModelLoader.partLayout[0][0][0]].offsetX;
                    int layoutY0 = ModelLoader.partLayout[0][0][2];
                    Sprites.draw(canvas, id0, offsetX0 + (layoutX0 + centerX),
                            layer0.parts[ModelLoader.partLayout[0][0][0]].offsetY + (baseY - layoutY0), 0, 0);
                    short id1 = layer1.parts[ModelLoader.partLayout[0][1][0]].id;
                    int layoutX1 = ModelLoader.partLayout[0][1][1];
                    byte offsetX1 = layer1.parts[ModelLoader.partLayout[0][1][0]].offsetX;
                    int layoutY1 = ModelLoader.partLayout[0][1][2];
                    Sprites.draw(canvas, id1, offsetX1 + (layoutX1 + centerX),
                            layer1.parts[ModelLoader.partLayout[0][1][0]].offsetY + (baseY - layoutY1), 0, 0);
                    short id2 = layer2.parts[ModelLoader.partLayout[0][2][0]].id;
                    int layoutX2 = ModelLoader.partLayout[0][2][1];
                    byte offsetX2 = layer2.parts[ModelLoader.partLayout[0][2][0]].offsetX;
                    int layoutY2 = ModelLoader.partLayout[0][2][2];
                    Sprites.draw(canvas, id2, offsetX2 + (layoutX2 + centerX),
                            layer2.parts[ModelLoader.partLayout[0][2][0]].offsetY + (baseY - layoutY2), 0, 0);
                    // Name, value and info stack downward at 5, 22 and 34 below the panel middle,
                    // centered on this column rather than on the screen.
                    Fonts.title.drawText(canvas,
                            slotNames[i],
                            centerX,
                            y + columnHeight / 2 + 5, 2);
                    Fonts.body.drawText(canvas,
                            new StringBuffer()
                            .append(Labels.captions[1])
                            .append(": ")
                            .append(slotValues[i])
                            .toString(), centerX,
                            y + columnHeight / 2 + 22, 2);
                    // The info line is drawn only when the screen is taller than 200.
                    if (Screen.height > 200) {
                        Fonts.body.drawText(canvas,
                                slotInfo[i],
                                centerX,
                                y + columnHeight / 2 + 34, 2);
                    }
                }
            }
        }
        // Base-class drawing comes after all slot content, so it appears above it.
        super.render(canvas);
    }
}
