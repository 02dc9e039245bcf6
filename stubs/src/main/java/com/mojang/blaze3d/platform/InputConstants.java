// Stand-in for Blaze3D's InputConstants: the kind of input a key mapping listens to and its key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71;

    private InputConstants() {
    }

    public enum Type {
        KEYBOARD
    }
}
