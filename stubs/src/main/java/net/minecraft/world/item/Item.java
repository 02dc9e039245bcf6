// Stand-in for Minecraft's Item: a name and a rarity.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String name;
    final Rarity rarity;

    public Item(String name, Rarity rarity) {
        this.name = name;
        this.rarity = rarity;
    }

    public Component getName(ItemStack stack) {
        return Component.literal(this.name);
    }
}
