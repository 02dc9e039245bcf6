// Stand-in for Minecraft's Font: every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int width(FormattedText text) {
        return this.width(text.getString());
    }
}
