/*
 * Wraps a GuiGraphicsExtractor so that screens can keep calling drawString, drawCenteredString and
 * fill. Each call is passed straight to the wrapped extractor.
 */
package com.calraro.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

// Offers the older GuiGraphics drawing calls on top of the render state extractor
public final class LegacyGuiGraphics {
    private final GuiGraphicsExtractor context;

    public LegacyGuiGraphics(GuiGraphicsExtractor context) {
        this.context = context;
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        // Text is always drawn with a shadow.
        this.context.text(font, text, x, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        // Integer halving of the text width sets the left edge. Text 60 wide, centred on 213,
        // starts at 183.
        this.drawString(font, text, centerX - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.context.fill(x1, y1, x2, y2, color);
    }
}
