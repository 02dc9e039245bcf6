/*
 * Runs the whole client mod inside the stub game through the Minecraft singleton GAME.
 * ModLoader.load runs once before all tests, and the registrations it records are checked
 * directly. Each test then ticks the game, presses keys, clicks or types, and inspects the texts
 * that the stub draw calls record, or reads back the saved config JSON. GAME's selected item,
 * screen, game mode and options are shared by all tests, so each test sets the state it relies on.
 * The three items go into the stub registry under the test namespace at class initialisation,
 * before the mod loads.
 */
package com.calraro.client;

import static org.junit.jupiter.api.Assertions.*;

import com.calraro.ItemNames;
import com.calraro.client.tooltip.ClientGradientTooltipComponent;
import com.calraro.client.tooltip.GradientTooltipComponent;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemNamesClientTest {
    private static final Minecraft GAME = Minecraft.getInstance();
    private static final Item CHARM = item("amber_charm", "Amber Charm", Rarity.UNCOMMON);
    private static final Item TRIDENT = item("trident", "Trident", Rarity.RARE);
    private static final Item STONE = item("stone", "Stone", Rarity.COMMON);

    @BeforeAll
    static void loadMod() throws ReflectiveOperationException {
        // Constructs both mod classes; their registrations end up in ModLoader.KEY_MAPPINGS,
        // ModLoader.TOOLTIP_FACTORIES and GAME.gui.layers.
        ModLoader.load(ItemNames.class, ItemNamesNeoForgeClient.class);
    }

    @Test
    void loadingRegistersKeyMappingTooltipFactoryAndHudLayer() {
        assertEquals(List.of("key.item_names.open_gradient_menu"),
                ModLoader.KEY_MAPPINGS.keyMappings.stream().map(KeyMapping::getName).toList());
        assertInstanceOf(ClientGradientTooltipComponent.class,
                ModLoader.TOOLTIP_FACTORIES.create(new GradientTooltipComponent("Ring", GradientItemNameRegistry.PaletteOption.EMBER)));
        // The mod's layer must sit directly after the vanilla selected-item-name layer.
        assertEquals(List.of(VanillaGuiLayers.SELECTED_ITEM_NAME, Identifier.fromNamespaceAndPath("item_names", "selected_item_name_gradient")),
                GAME.gui.layers.stream().map(Map.Entry::getKey).toList());
    }

    @Test
    void tooltipDrawsTheNameAlongTheRarityPaletteAndLeavesCommonItems() {
        List<Text> texts = GAME.drawTooltip(new ItemStack(CHARM), Component.literal("Worn smooth")).texts;
        // The eleven characters of "Amber Charm", each drawn as its own piece, plus the lore line.
        assertEquals(12, texts.size());
        assertEquals(new Text("A", 12, 12, 0xFFFFE082), texts.get(0));
        // The space is drawn plain white; its x, 12 + 5 × 6 = 42, follows from the stub font's 6
        // pixels per character.
        assertEquals(new Text(" ", 42, 12, 0xFFFFFFFF), texts.get(5));
        // The last character, at 12 + 10 × 6 = 72, gets EMBER's end colour.
        assertEquals(new Text("m", 72, 12, 0xFFFF6FAF), texts.get(10));
        // The lore line follows one row lower, at y 22, in white.
        assertEquals(new Text("Worn smooth", 12, 22, 0xFFFFFFFF), texts.get(11));

        // A COMMON item keeps a single white name piece.
        assertEquals(List.of(new Text("Stone", 12, 12, 0xFFFFFFFF)), GAME.drawTooltip(new ItemStack(STONE)).texts);
    }

    @Test
    void hudReplacesTheSelectedNameWithTheFadingPaletteWhileShown() {
        // After 37 ticks held, the trident's name is expected at alpha 0x66, along RARE's palette.
        hold(new ItemStack(TRIDENT), 37);
        List<Text> texts = GAME.drawHud().texts;
        assertEquals(7, texts.size());
        assertEquals(new Text("T", 192, 181, 0x66BBF9FF), texts.get(0));
        // Seven characters 6 pixels apart: 192 + 6 × 6 = 228.
        assertEquals(new Text("t", 228, 181, 0x66124DAD), texts.get(6));

        GAME.gameMode = new MultiPlayerGameMode(false);
        // With a game mode that cannot hurt the player, the name is drawn lower, at y 195 instead
        // of 181.
        assertEquals(195, GAME.drawHud().texts.get(0).y());

        GAME.options.hideGui = true;
        // Hiding the GUI draws nothing.
        assertTrue(GAME.drawHud().texts.isEmpty());
        GAME.options.hideGui = false;
        GAME.gameMode = null;
        // With no game mode, nothing is drawn either.
        assertTrue(GAME.drawHud().texts.isEmpty());
        GAME.gameMode = new MultiPlayerGameMode(true);
        // Assigning the same stack again and ticking four more times leaves nothing drawn, so the
        // name is gone after 41 ticks held.
        hold(GAME.selectedItem, 4);
        assertTrue(GAME.drawHud().texts.isEmpty());
    }

    @Test
    void menuKeyOpensTheMenuOverTheScreenAndDoneReturnsToIt() {
        Screen parent = new Screen(Component.literal("Pause")) {
        };
        GAME.setScreenAndShow(parent);
        // 71 is the stub's InputConstants.KEY_G; the menu opens only on the following tick.
        GAME.pressKey(71);
        GAME.tick();
        assertInstanceOf(GradientRarityMenuScreen.class, GAME.screen);
        GAME.clickOn("Done");
        // Done goes back to the screen that was open when the menu opened.
        assertSame(parent, GAME.screen);
    }

    @Test
    void menuCyclesARarityPaletteAndResetsIt() throws IOException {
        openMenu();
        // The button shows EPIC's current palette; each click moves to the next one (VOIDFLARE,
        // PRISM, NONE) and saves at once.
        GAME.clickOn("Voidflare");
        assertEquals("PRISM", saved("rarityPalettes", "EPIC").getAsString());
        GAME.clickOn("Prism");
        assertEquals("NONE", saved("rarityPalettes", "EPIC").getAsString());
        // Reset writes back the rarity's default.
        GAME.clickOn("Reset");
        assertEquals("VOIDFLARE", saved("rarityPalettes", "EPIC").getAsString());
    }

    @Test
    void menuSearchSetsAndClearsAnItemOverride() throws IOException {
        openMenu();
        // An upper-case query still finds the amber charm.
        GAME.type("CHARM");
        GAME.clickOn("Off");
        // Clicking the charm's Off button stores LEGENDARY as its override.
        assertEquals("LEGENDARY", saved("itemOverrides", "test:amber_charm").getAsString());

        openMenu();
        // Reopened with no search, the overridden item is still listed, with its id in grey.
        assertTrue(GAME.drawScreen().texts.contains(new Text("test:amber_charm", 120, 140, 0xFF9A9A9A)));
        GAME.clickOn("Clear");
        // Clear removes the key outright instead of writing NONE.
        assertNull(saved("itemOverrides", "test:amber_charm"));

        openMenu();
        GAME.type("zzz");
        // A query that matches nothing leaves no visible Clear button.
        assertTrue(GAME.screen.children().stream().noneMatch(widget -> widget.visible && widget.getMessage().getString().equals("Clear")));
    }

    private static Item item(String path, String name, Rarity rarity) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("test", path), new Item(name, rarity));
    }

    /**
     * Each tick advances the HUD timing and the key handling; ticking with the same stack keeps
     * the hold going.
     */
    private static void hold(ItemStack stack, int ticks) {
        GAME.selectedItem = stack;
        for (int i = 0; i < ticks; i++) {
            GAME.tick();
        }
    }

    private static void openMenu() {
        // Clears the screen first, so the menu opens with no parent.
        GAME.setScreenAndShow(null);
        GAME.pressKey(71);
        GAME.tick();
    }

    /**
     * Reads the file fresh on each call; a missing key gives null, while a missing section ends in
     * a NullPointerException.
     */
    private static JsonElement saved(String section, String key) throws IOException {
        String file = Files.readString(Path.of("config", "item-names-gradients.json"));
        return JsonParser.parseString(file).getAsJsonObject().getAsJsonObject(section).get(key);
    }
}
