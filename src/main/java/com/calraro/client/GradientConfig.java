/*
 * Loads, holds and writes the palette choices for item names, which are stored as JSON in a file
 * under the working directory's config folder. load starts from the rarity defaults it is given,
 * then overlays whatever the file names. It writes a fresh file when none exists or when the file
 * can't be parsed. Instances are used as values: the with methods copy both maps and return a new
 * config, which the caller must keep and then save. Rarity lookups fall back to NONE, while item
 * lookups return null when an item has no entry.
 */
package com.calraro.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Rarity;

final class GradientConfig {
    /**
     * This path is relative, so it resolves against the process working directory; save creates
     * the parent folder when it is missing.
     */
    private static final Path CONFIG_PATH = Paths.get("config", "item-names-gradients.json");

    private final EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarityPalettes;
    private final Map<String, GradientItemNameRegistry.PaletteOption> itemPalettes;

    private GradientConfig(EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarityPalettes,
                           Map<String, GradientItemNameRegistry.PaletteOption> itemPalettes) {
        this.rarityPalettes = rarityPalettes;
        this.itemPalettes = itemPalettes;
    }

    /**
     * The defaults are copied in first, so a rarity that is absent from the file, or that names an
     * unknown palette, keeps its default.
     */
    static GradientConfig load(Map<Rarity, GradientItemNameRegistry.PaletteOption> defaults) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> rarities = new EnumMap<>(Rarity.class);
        rarities.putAll(defaults);

        Map<String, GradientItemNameRegistry.PaletteOption> items = new HashMap<>();
        // When the file is missing, it is written out at once with the defaults and no item
        // overrides, so the next load finds every rarity listed.
        if (!Files.exists(CONFIG_PATH)) {
            GradientConfig config = new GradientConfig(rarities, items);
            config.save();
            return config;
        }

        try {
            String raw = Files.readString(CONFIG_PATH);
            JsonObject root = JsonParser.parseString(raw).getAsJsonObject();
            // Files without a "rarityPalettes" section keep the rarity entries at the top level
            JsonObject rarityObject = root.has("rarityPalettes") ? root.getAsJsonObject("rarityPalettes") : root;
            // If there is no "itemOverrides" section, no overrides are read.
            JsonObject itemObject = root.has("itemOverrides") ? root.getAsJsonObject("itemOverrides") : new JsonObject();
            for (Rarity rarity : Rarity.values()) {
                // Rarities are matched by enum constant name, e.g. "EPIC", so keys in any other
                // case are ignored.
                if (rarityObject.has(rarity.name())) {
                    String paletteName = rarityObject.get(rarity.name()).getAsString();
                    rarities.put(rarity, parsePalette(paletteName, defaults.getOrDefault(rarity, GradientItemNameRegistry.PaletteOption.NONE)));
                }
            }
            for (Map.Entry<String, JsonElement> entry : itemObject.entrySet()) {
                // An unknown palette name here becomes NONE and is still stored, so getItemPalette
                // returns NONE rather than null for that key.
                items.put(entry.getKey(), parsePalette(entry.getValue().getAsString(), GradientItemNameRegistry.PaletteOption.NONE));
            }
        } catch (Exception ignored) {
            GradientConfig config = new GradientConfig(rarities, items);
            config.save();
            return config;
        }

        return new GradientConfig(rarities, items);
    }

    /**
     * This is copy-on-write, so neither map of this instance changes. A NONE rarity palette is
     * stored as a value, unlike item overrides.
     */
    GradientConfig withRarityPalette(Rarity rarity, GradientItemNameRegistry.PaletteOption palette) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> updatedRarities = new EnumMap<>(this.rarityPalettes);
        updatedRarities.put(rarity, palette);
        return new GradientConfig(updatedRarities, new HashMap<>(this.itemPalettes));
    }

    GradientConfig withItemPalette(String itemKey, GradientItemNameRegistry.PaletteOption palette) {
        EnumMap<Rarity, GradientItemNameRegistry.PaletteOption> updatedRarities = new EnumMap<>(this.rarityPalettes);
        Map<String, GradientItemNameRegistry.PaletteOption> updatedItems = new HashMap<>(this.itemPalettes);
        // Setting NONE deletes the override, so getItemPalette returns null again and the rarity
        // palette applies.
        if (palette == GradientItemNameRegistry.PaletteOption.NONE) {
            updatedItems.remove(itemKey);
        } else {
            updatedItems.put(itemKey, palette);
        }
        return new GradientConfig(updatedRarities, updatedItems);
    }

    GradientItemNameRegistry.PaletteOption getRarityPalette(Rarity rarity) {
        return this.rarityPalettes.getOrDefault(rarity, GradientItemNameRegistry.PaletteOption.NONE);
    }

    /**
     * Returns null when the item has no entry, and callers use that null to fall back to the
     * rarity palette.
     */
    GradientItemNameRegistry.PaletteOption getItemPalette(String itemKey) {
        return this.itemPalettes.get(itemKey);
    }

    /**
     * Writes every rarity, including those set to NONE, plus each item override, by enum constant
     * name, always under the two nested section keys. I/O errors are dropped silently, and the
     * in-memory config stays in use.
     */
    void save() {
        JsonObject root = new JsonObject();
        JsonObject rarities = new JsonObject();
        JsonObject items = new JsonObject();
        for (Rarity rarity : Rarity.values()) {
            rarities.addProperty(rarity.name(), getRarityPalette(rarity).name());
        }
        for (Map.Entry<String, GradientItemNameRegistry.PaletteOption> entry : this.itemPalettes.entrySet()) {
            items.addProperty(entry.getKey(), entry.getValue().name());
        }
        root.add("rarityPalettes", rarities);
        root.add("itemOverrides", items);
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, root.toString());
        } catch (IOException ignored) {
        }
    }

    /**
     * valueOf is case-sensitive, so "tidal" resolves to the fallback rather than to TIDAL.
     */
    private static GradientItemNameRegistry.PaletteOption parsePalette(String name, GradientItemNameRegistry.PaletteOption fallback) {
        try {
            return GradientItemNameRegistry.PaletteOption.valueOf(name);
        } catch (IllegalArgumentException ignored) {
            return fallback;
        }
    }
}
