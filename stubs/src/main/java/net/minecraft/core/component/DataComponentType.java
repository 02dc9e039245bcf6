// Stand-in for Minecraft's DataComponentType: the key of a value an item stack can carry.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
