/*
 * Tests GradientConfig.load against the real file config/item-names-gradients.json, resolved from
 * the working directory. A missing or unparsable file is expected to be overwritten with the
 * defaults. A file that parses is read in two layouts, with rarityPalettes and itemOverrides
 * sections or with rarity names at the top level. A palette name that is unknown, or a rarity that
 * is absent, falls back to that rarity's entry in DEFAULTS. The AfterEach hook deletes the file so
 * that no test sees another's leftovers.
 */
package com.calraro.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.Rarity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GradientConfigTest {
    private static final Path FILE = Path.of("config", "item-names-gradients.json");
    /**
     * Every Rarity mapped to the registry's default palette; load uses it as the fallback for each
     * rarity.
     */
    private static final Map<Rarity, GradientItemNameRegistry.PaletteOption> DEFAULTS =
            Arrays.stream(Rarity.values()).collect(Collectors.toMap(rarity -> rarity, GradientItemNameRegistry::getDefaultPalette));
    /**
     * Compared as an exact string, so the writer must emit compact JSON with the rarities in enum
     * order and an empty itemOverrides.
     */
    private static final String DEFAULT_FILE =
            "{\"rarityPalettes\":{\"COMMON\":\"NONE\",\"UNCOMMON\":\"EMBER\",\"RARE\":\"TIDAL\",\"EPIC\":\"VOIDFLARE\"},\"itemOverrides\":{}}";

    @AfterEach
    void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void writesTheDefaultsWhenTheFileIsMissingOrBroken() throws IOException {
        Files.deleteIfExists(FILE);
        GradientConfig.load(DEFAULTS);
        assertEquals(DEFAULT_FILE, Files.readString(FILE));

        // Truncated JSON that cannot be parsed counts as broken and must be replaced by the
        // defaults, as a missing file is.
        Files.writeString(FILE, "{\"rarityPalettes\":");
        GradientConfig.load(DEFAULTS);
        assertEquals(DEFAULT_FILE, Files.readString(FILE));
    }

    @Test
    void readsBothFormsAndFallsBackOnUnknownPalettes() throws IOException {
        // Files.writeString fails without the parent folder, and this test cannot count on the
        // other one having run first.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"rarityPalettes\":{\"RARE\":\"PRISM\",\"EPIC\":\"SPARKLE\"},\"itemOverrides\":{\"test:rod\":\"SUNSET\"}}");
        GradientConfig config = GradientConfig.load(DEFAULTS);
        assertEquals(GradientItemNameRegistry.PaletteOption.PRISM, config.getRarityPalette(Rarity.RARE));
        // SPARKLE is not a palette option, so EPIC falls back to VOIDFLARE, its value in
        // DEFAULT_FILE.
        assertEquals(GradientItemNameRegistry.PaletteOption.VOIDFLARE, config.getRarityPalette(Rarity.EPIC));
        // UNCOMMON is absent from the file and takes its default, EMBER.
        assertEquals(GradientItemNameRegistry.PaletteOption.EMBER, config.getRarityPalette(Rarity.UNCOMMON));
        assertEquals(GradientItemNameRegistry.PaletteOption.SUNSET, config.getItemPalette("test:rod"));

        // The flat layout puts rarity names at the top level, with no rarityPalettes wrapper.
        Files.writeString(FILE, "{\"RARE\":\"AURORA\"}");
        assertEquals(GradientItemNameRegistry.PaletteOption.AURORA, GradientConfig.load(DEFAULTS).getRarityPalette(Rarity.RARE));
    }
}
