// Stand-in for Minecraft's GuiGraphicsExtractor: keeps every text and fill it is given, so a run can print what was drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;

public class GuiGraphicsExtractor {
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return this.width;
    }

    public int guiHeight() {
        return this.height;
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        this.texts.add(new Text(text, x, y, color));
    }

    // Draws a component piece by piece; a piece's own colour keeps the alpha of the given one
    public void text(Font font, FormattedText text, int x, int y, int color, boolean shadow) {
        int[] drawX = {x};
        text.visit((piece, rgb) -> {
            this.text(font, piece, drawX[0], y, rgb == null ? color : color & 0xFF000000 | rgb & 0xFFFFFF, shadow);
            drawX[0] += font.width(piece);
        }, null);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public record Text(String text, int x, int y, int color) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }
}
