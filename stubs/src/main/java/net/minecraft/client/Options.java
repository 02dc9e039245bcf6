// Stand-in for Minecraft's Options, with the game's default settings.
package net.minecraft.client;

public class Options {
    public boolean hideGui;

    public int getBackgroundColor(float opacity) {
        return (int) (opacity * 255) << 24;
    }
}
