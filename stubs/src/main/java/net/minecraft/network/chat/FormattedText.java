// Stand-in for Minecraft's FormattedText: text that can be read whole or piece by piece with each piece's colour.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface FormattedText {
    String getString();

    // Hands on each piece with its RGB colour, or the inherited one (null: none) where it has none of its own
    void visit(BiConsumer<String, Integer> output, Integer inheritedColor);
}
