/*
 * Exercises the registry's static helpers on two items that are added to the stub item registry
 * when the class loads. getStyledName is expected to strip the section-sign and ampersand
 * formatting codes and colour each remaining character along the item's palette. It should return
 * the very same Component when nothing visible is left, or when the rarity's palette is NONE.
 * GradientPalette.sample clamps its argument to 0..1 and blends between stops. A per-item override
 * set with setPaletteFor is stored in shared static state and must be cleared again so that other
 * tests see the rarity palette.
 */
package com.calraro.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import org.junit.jupiter.api.Test;

class GradientItemNameRegistryTest {
    private static final Item RING = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("test", "ring"), new Item("Ring", Rarity.UNCOMMON));
    private static final Item PEBBLE = Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("test", "pebble"), new Item("Pebble", Rarity.COMMON));

    @Test
    void styledNameStripsFormattingCodesAndColoursEachVisibleCharacter() {
        List<String> pieces = new ArrayList<>();
        Component styled = GradientItemNameRegistry.getStyledName(new ItemStack(RING), Component.literal("\u00a76Gold &lBand"));
        // Records each visited piece as text#AARRGGBB, or as the bare text where the piece carries
        // no colour.
        styled.visit((text, color) -> pieces.add(color == null ? text : String.format("%s#%08X", text, color)), null);
        assertEquals("Gold Band", styled.getString());
        // One piece per character, the space included.
        assertEquals(9, pieces.size());
        // The first visible character gets EMBER's colour at 0, the same value that
        // ember.sample(0.0F) gives below.
        assertEquals("G#FFFFE082", pieces.get(0));
        // Whitespace takes no step along the gradient: B is the fifth of eight visible characters
        assertEquals(String.format("B#%08X", GradientItemNameRegistry.samplePaletteColor(GradientItemNameRegistry.PaletteOption.EMBER, 4 / 7.0F)), pieces.get(5));
        // The eighth visible character sits at 7/7 = 1 and takes EMBER's end colour.
        assertEquals("d#FFFF6FAF", pieces.get(8));

        Component onlyCodes = Component.literal("&6\u00a7l");
        // Only codes and nothing visible, so the input is returned untouched rather than an empty
        // styled copy.
        assertSame(onlyCodes, GradientItemNameRegistry.getStyledName(new ItemStack(RING), onlyCodes));
        Component plain = Component.literal("Pebble");
        // PEBBLE is COMMON, whose default palette is NONE, so its name comes back as the same
        // object.
        assertSame(plain, GradientItemNameRegistry.getStyledName(new ItemStack(PEBBLE), plain));
    }

    @Test
    void paletteSampleClampsAndEasesBetweenStops() {
        GradientItemNameRegistry.GradientPalette ember = GradientItemNameRegistry.PaletteOption.EMBER.palette();
        assertEquals(0xFFFFE082, ember.sample(0.0F));
        assertEquals(0xFFFF6FAF, ember.sample(1.0F));
        // Arguments below 0 and above 1 clamp to the end colours.
        assertEquals(0xFFFFE082, ember.sample(-0.5F));
        assertEquals(0xFFFF6FAF, ember.sample(2.0F));
        assertEquals(0xFFFFB347, ember.sample(0.3F));
        // The value at 0.15 lies midway between those at 0 and 0.3: green E0 (224) and B3 (179)
        // meet at CA (202), and blue 82 (130) and 47 (71) meet at 65 (101).
        assertEquals(0xFFFFCA65, ember.sample(0.15F));
    }

    @Test
    void itemOverrideWinsOverTheRarityPalette() {
        ItemStack ring = new ItemStack(RING);
        GradientItemNameRegistry.setPaletteFor(RING, GradientItemNameRegistry.PaletteOption.TIDAL);
        assertEquals(GradientItemNameRegistry.PaletteOption.TIDAL, GradientItemNameRegistry.getPaletteFor(ring));
        // Removes the override from shared static state; without this call RING would stay TIDAL
        // for any later test.
        GradientItemNameRegistry.clearPaletteFor(RING);
        assertEquals(GradientItemNameRegistry.PaletteOption.EMBER, GradientItemNameRegistry.getPaletteFor(ring));
    }
}
