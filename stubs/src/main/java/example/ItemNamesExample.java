// Example host run: plays the game's part in the stand-in and prints what the mod draws for each feature.
package example;

import com.calraro.ItemNames;
import com.calraro.client.ItemNamesNeoForgeClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.ModLoader;

public final class ItemNamesExample {
    private static final Minecraft GAME = Minecraft.getInstance();

    private ItemNamesExample() {
    }

    public static void main(String[] args) throws Exception {
        ItemStack trident = stack("trident", "Trident", Rarity.RARE);
        trident.set(DataComponents.CUSTOM_NAME, Component.literal("Stormcaller"));
        List<ItemStack> stacks = List.of(stack("stone", "Stone", Rarity.COMMON),
                stack("experience_bottle", "Bottle o' Enchanting", Rarity.UNCOMMON), trident,
                stack("enchanted_golden_apple", "Enchanted Golden Apple", Rarity.EPIC));

        Path configFile = Path.of("config", "item-names-gradients.json");
        Files.deleteIfExists(configFile);
        ModLoader.load(ItemNames.class, ItemNamesNeoForgeClient.class);
        ModLoader.KEY_MAPPINGS.keyMappings.forEach(key -> System.out.println("Key mapping: " + key.getName()));
        GAME.gui.layers.forEach(layer -> System.out.println("HUD layer: " + layer.getKey()));

        for (ItemStack stack : stacks) {
            System.out.print("\nTooltip of " + stack.getHoverName().getString() + ":");
            print(GAME.drawTooltip(stack, Component.literal("A line of lore")));
            GAME.selectedItem = stack;
            GAME.tick();
            System.out.print("Held:");
            print(GAME.drawHud());
        }

        GAME.pressKey(71);
        GAME.tick();
        System.out.print("\nThe menu (grey buttons are inactive):");
        print(GAME.drawScreen());

        GAME.clickOn("Voidflare");
        GAME.type("tri");
        GAME.clickOn("Off");
        System.out.print("\nAfter pressing Epic's palette, searching \"tri\", pressing the trident's palette:");
        print(GAME.drawScreen());
        System.out.print("\nTooltip of the trident now:");
        print(GAME.drawTooltip(trident));

        GAME.clickOn("Clear");
        GAME.clickOn("Done");
        System.out.println("\nAfter Clear and Done the open screen is: " + GAME.screen);
        System.out.println("\nconfig/item-names-gradients.json:\n" + Files.readString(configFile));
    }

    private static ItemStack stack(String path, String name, Rarity rarity) {
        return new ItemStack(Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("minecraft", path), new Item(name, rarity)));
    }

    // A line for each row of text, each piece with its colour
    private static void print(GuiGraphicsExtractor graphics) {
        int y = -1;
        for (GuiGraphicsExtractor.Text text : graphics.texts) {
            System.out.printf("%s%s#%08X", text.y() == y ? " " : "\n  ", text.text(), text.color());
            y = text.y();
        }
        System.out.println(graphics.texts.isEmpty() ? " (nothing drawn)" : "");
    }
}
