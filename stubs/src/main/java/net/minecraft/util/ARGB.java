// Stand-in for Minecraft's ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int white(int alpha) {
        return alpha << 24 | 0xFFFFFF;
    }

    // Multiplies each of the four channels, as fractions of 255
    public static int multiply(int first, int second) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            result |= ((first >>> shift & 0xFF) * (second >>> shift & 0xFF) / 255) << shift;
        }
        return result;
    }
}
