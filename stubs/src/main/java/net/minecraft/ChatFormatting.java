// Stand-in for Minecraft's ChatFormatting: the rarity colours and italic.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF),
    YELLOW(0xFFFF55),
    AQUA(0x55FFFF),
    LIGHT_PURPLE(0xFF55FF),
    ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return this.color;
    }
}
