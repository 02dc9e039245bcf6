/*
 * Client-side renderer for GradientTooltipComponent, built by the factory ItemNamesClient
 * registers, from the component's text and palette. It reports a fixed 10-pixel height and the
 * font width of the text. It draws the text one character at a time in colors sampled from the
 * palette, and with palette NONE it draws the whole string in opaque white.
 */
package com.calraro.client.tooltip;

import com.calraro.client.GradientItemNameRegistry;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

public final class ClientGradientTooltipComponent implements ClientTooltipComponent {
    private final String text;
    private final GradientItemNameRegistry.PaletteOption palette;

    public ClientGradientTooltipComponent(GradientTooltipComponent component) {
        this.text = component.text();
        this.palette = component.palette();
    }

    @Override
    public int getHeight(Font font) {
        return 10;
    }

    @Override
    public int getWidth(Font font) {
        return font.width(this.text);
    }

    @Override
    public void extractText(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        if (this.palette == GradientItemNameRegistry.PaletteOption.NONE) {
            graphics.text(font, this.text, x, y, 0xFFFFFFFF, true);
            return;
        }

        // Same progress rule as the held-item overlay: only non-whitespace characters advance the
        // gradient, whitespace is drawn opaque white, and a lone visible character samples 0. For
        // example, "Axe" gives progress 0, 0.5 and 1.
        int visibleChars = (int) this.text.chars().filter(ch -> !Character.isWhitespace(ch)).count();
        int drawX = x;
        int visibleIndex = 0;
        for (int i = 0; i < this.text.length(); i++) {
            String current = String.valueOf(this.text.charAt(i));
            int color;
            if (Character.isWhitespace(this.text.charAt(i))) {
                color = 0xFFFFFFFF;
            } else {
                float progress = visibleChars <= 1 ? 0.0F : visibleIndex / (float) (visibleChars - 1);
                color = GradientItemNameRegistry.samplePaletteColor(this.palette, progress);
                visibleIndex++;
            }
            graphics.text(font, current, drawX, y, color, true);
            drawX += font.width(current);
        }
    }
}
