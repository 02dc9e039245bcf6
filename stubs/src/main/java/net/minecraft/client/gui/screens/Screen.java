// Stand-in for Minecraft's Screen: a titled menu that holds widgets and draws them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Takes no height, unlike Minecraft's init, which also receives the screen height.
     */
    public final void init(Minecraft minecraft, int width) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.widgets.clear();
        this.init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return this.widgets;
    }

    public void onClose() {
        this.minecraft.setScreenAndShow(null);
    }

    /**
     * Draws nothing here. Minecraft's Screen draws a background at this step.
     */
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        for (AbstractWidget widget : this.widgets) {
            if (widget.visible) {
                widget.extract(graphics, this.font);
            }
        }
    }
}
