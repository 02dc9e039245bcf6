// Stand-in for Minecraft's DataComponents: the custom name a stack gets in an anvil.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();

    private DataComponents() {
    }
}
