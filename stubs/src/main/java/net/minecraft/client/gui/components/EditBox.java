// Stand-in for Minecraft's EditBox: a text field that tells its responder each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder = value -> {
    };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return this.value;
    }

    public void insertText(String text) {
        // Appends with no cursor, filter or length cap, all of which Minecraft's EditBox applies.
        this.value += text;
        this.responder.accept(this.value);
    }

    @Override
    public void extract(GuiGraphicsExtractor graphics, Font font) {
        graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        graphics.text(font, this.value, this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0, true);
    }
}
