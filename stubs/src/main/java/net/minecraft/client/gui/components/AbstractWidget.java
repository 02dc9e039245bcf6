// Stand-in for Minecraft's AbstractWidget: a box on a screen with a message, drawn as a frame and its text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    public boolean visible = true;
    /**
     * Position and size are fixed here. Minecraft's widgets can be moved and resized.
     */
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return this.message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    public void onClick() {
    }

    public void extract(GuiGraphicsExtractor graphics, Font font) {
        graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, this.active ? 0xFF404040 : 0xFF202020);
        int textX = this.x + (this.width - font.width(this.message)) / 2;
        graphics.text(font, this.message, textX, this.y + (this.height - 8) / 2, this.active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }
}
