// Stand-in for Minecraft's ItemStack: an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return this.item == null;
    }

    public Item getItem() {
        return this.item;
    }

    public Rarity getRarity() {
        // Returns the item's fixed rarity. Minecraft reads the stack's rarity component and raises
        // it for enchanted stacks.
        return this.item.rarity;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        this.components.put(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        return this.components.containsKey(type);
    }

    public Component getHoverName() {
        Component customName = (Component) this.components.get(DataComponents.CUSTOM_NAME);
        return customName != null ? customName : this.item.getName(this);
    }

    // NeoForge's default: the name as it is
    public Component getHighlightTip(Component name) {
        return name;
    }
}
