/*
 * Adapter that lets screens written against LegacyGuiGraphics run on the GuiGraphicsExtractor
 * path. Each frame, extractRenderState wraps the extractor and calls render first, then the
 * Screen's own extraction, so subclass drawing runs before the base screen's. extractBackground
 * forwards to renderBackground in the same way. Both legacy hooks do nothing by default.
 */
package com.calraro.client;

import com.calraro.client.gui.LegacyGuiGraphics;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class LegacyScreen extends Screen {
    protected LegacyScreen(Component title) {
        super(title);
    }

    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        this.renderBackground(new LegacyGuiGraphics(context), mouseX, mouseY, deltaTicks);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float deltaTicks) {
        this.render(new LegacyGuiGraphics(context), mouseX, mouseY, deltaTicks);
        super.extractRenderState(context, mouseX, mouseY, deltaTicks);
    }

    public void renderBackground(LegacyGuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
    }

    public void render(LegacyGuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
    }
}
