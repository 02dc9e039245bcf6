// Stand-in for Minecraft's MutableComponent: a literal with a colour and the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Integer color;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Keeps only the colour of a formatting code. Minecraft also applies bold, italic and the
     * other styles.
     */
    public MutableComponent withStyle(ChatFormatting formatting) {
        if (formatting.getColor() != null) {
            this.color = formatting.getColor();
        }
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(this.text);
        this.siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public void visit(BiConsumer<String, Integer> output, Integer inheritedColor) {
        Integer ownColor = this.color != null ? this.color : inheritedColor;
        if (!this.text.isEmpty()) {
            output.accept(this.text, ownColor);
        }
        this.siblings.forEach(sibling -> sibling.visit(output, ownColor));
    }
}
