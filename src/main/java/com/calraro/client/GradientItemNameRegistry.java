/*
 * Turns item display names into per-character color gradients, and lets callers read and change
 * which palette applies. A palette is chosen per stack: an item override stored under the item's
 * registry id wins, and otherwise the stack's rarity palette is used. The current choices live in
 * one static GradientConfig, loaded when the class initializes. Each setter swaps in a copied
 * config and saves it to disk immediately. Gradient text is built by sanitizing the name and then
 * sampling the palette at each visible character's position.
 */
package com.calraro.client;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class GradientItemNameRegistry {
    /**
     * Matches a section sign or an ampersand followed by one color or style code letter,
     * case-insensitively; for example, "&cSword" becomes "Sword".
     */
    private static final Pattern LEGACY_FORMATTING = Pattern.compile("(?i)[\u00a7&][0-9A-FK-OR]");
    /**
     * Rarities not listed here resolve to NONE through getOrDefault, both in getDefaultPalette and
     * in the config.
     */
    private static final EnumMap<Rarity, PaletteOption> DEFAULTS = new EnumMap<>(Map.of(
            Rarity.COMMON, PaletteOption.NONE,
            Rarity.UNCOMMON, PaletteOption.EMBER,
            Rarity.RARE, PaletteOption.TIDAL,
            Rarity.EPIC, PaletteOption.VOIDFLARE
    ));

    /**
     * This runs at class initialization, so the first call into this class reads the config file
     * and may create it.
     */
    private static GradientConfig config = GradientConfig.load(DEFAULTS);

    private GradientItemNameRegistry() {
    }

    /**
     * Returns fallback unchanged when no palette applies or the cleaned name is blank. Otherwise
     * the result holds only the name's plain text with per-character colors, so any other styling
     * on fallback is not carried over.
     */
    public static Component getStyledName(ItemStack stack, Component fallback) {
        PaletteOption palette = getPaletteFor(stack);
        if (palette == PaletteOption.NONE) {
            return fallback;
        }

        String cleanText = sanitize(fallback.getString());
        if (cleanText.isBlank()) {
            return fallback;
        }

        return applyGradient(cleanText, palette.palette());
    }

    public static PaletteOption[] getPaletteOptions() {
        return PaletteOption.values();
    }

    public static PaletteOption getPaletteFor(Rarity rarity) {
        return config.getRarityPalette(rarity);
    }

    // An item override takes precedence over the rarity palette
    public static PaletteOption getPaletteFor(ItemStack stack) {
        PaletteOption itemPalette = getPaletteFor(stack.getItem());
        return itemPalette != null ? itemPalette : getPaletteFor(stack.getRarity());
    }

    /**
     * A null return means this item has no override; a null registry key is treated the same way.
     */
    public static PaletteOption getPaletteFor(Item item) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        if (key == null) {
            return null;
        }
        return config.getItemPalette(key.toString());
    }

    /**
     * A rarity set to NONE is not removed; NONE is saved as that rarity's palette.
     */
    public static void setPaletteFor(Rarity rarity, PaletteOption palette) {
        config = config.withRarityPalette(rarity, palette);
        config.save();
    }

    /**
     * An item without a registry key is ignored, and nothing is saved.
     */
    public static void setPaletteFor(Item item, PaletteOption palette) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        if (key == null) {
            return;
        }
        config = config.withItemPalette(key.toString(), palette);
        config.save();
    }

    /**
     * Passing NONE makes withItemPalette drop the entry, so the item falls back to its rarity
     * palette.
     */
    public static void clearPaletteFor(Item item) {
        setPaletteFor(item, PaletteOption.NONE);
    }

    /**
     * This is also true for an entry read from the file with an unknown palette name, because load
     * stores that entry as NONE.
     */
    public static boolean hasItemOverride(Item item) {
        return getPaletteFor(item) != null;
    }

    /**
     * Returns an empty string instead of null when the item has no registry key.
     */
    public static String getItemKey(Item item) {
        Identifier key = BuiltInRegistries.ITEM.getKey(item);
        return key == null ? "" : key.toString();
    }

    public static String getItemSearchName(Item item) {
        // The name is resolved with ItemStack.EMPTY rather than a real stack, so any
        // stack-dependent name is not reflected.
        return Objects.requireNonNullElse(item.getName(ItemStack.EMPTY).getString(), "");
    }

    public static PaletteOption getDefaultPalette(Rarity rarity) {
        return DEFAULTS.getOrDefault(rarity, PaletteOption.NONE);
    }

    /**
     * NONE, or any option without a palette, yields one fixed color instead of a sample; any other
     * progress value is clamped inside sample.
     */
    public static int samplePaletteColor(PaletteOption palette, float progress) {
        if (palette == PaletteOption.NONE || palette.palette() == null) {
            return 0xFF9A9A9A;
        }
        return palette.palette().sample(progress);
    }

    /**
     * Previews the option's own label; for example, EMBER renders "Ember" in its gradient, and
     * NONE gives a plain "Off".
     */
    public static Component getPreviewComponent(PaletteOption palette) {
        String previewText = palette.displayName().getString();
        if (palette == PaletteOption.NONE) {
            return Component.literal(previewText);
        }
        return applyGradient(previewText, palette.palette());
    }

    /**
     * Unlike getStyledName, this does not sanitize the caller's text, and blank text gets no
     * special handling beyond what applyGradient does.
     */
    public static Component getPreviewComponent(String text, PaletteOption palette) {
        if (palette == PaletteOption.NONE) {
            return Component.literal(text);
        }
        return applyGradient(text, palette.palette());
    }

    /**
     * For example, UNCOMMON becomes "Uncommon".
     */
    public static Component getRarityLabel(Rarity rarity) {
        return Component.literal(titleCase(rarity.name()));
    }

    // Strips legacy formatting codes and a stray mis-encoded character sequence
    private static String sanitize(String text) {
        return LEGACY_FORMATTING.matcher(text).replaceAll("").replace("\u00c3\u201a", "");
    }

    /**
     * Expects a non-empty value, since charAt(0) throws on an empty string. Only the first letter
     * is upper-cased, so "A_B" becomes "A_b".
     */
    private static String titleCase(String value) {
        String lower = value.toLowerCase(Locale.ROOT);
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    // Colors each non-whitespace character by its position along the gradient
    private static Component applyGradient(String text, GradientPalette palette) {
        // Whitespace is left uncolored and skipped when counting, so the gradient spans exactly
        // the visible characters.
        int visibleChars = (int) text.chars().filter(ch -> !Character.isWhitespace(ch)).count();
        if (visibleChars <= 0) {
            return Component.literal(text);
        }

        MutableComponent result = null;
        int visibleIndex = 0;

        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            MutableComponent piece;

            if (Character.isWhitespace(current)) {
                piece = Component.literal(String.valueOf(current));
            } else {
                // Progress runs from 0 at the first visible character to 1 at the last, and a
                // single character uses 0 to avoid dividing by zero. For example, "Iron Sword" has
                // 9 visible characters, so 'S', the fifth, gets 4/8 = 0.5.
                float progress = visibleChars == 1 ? 0.0F : visibleIndex / (float) (visibleChars - 1);
                piece = Component.literal(String.valueOf(current)).withColor(palette.sample(progress));
                visibleIndex++;
            }

            // The first piece becomes the parent and every later piece is appended to it, while
            // each colored piece carries its own color.
            if (result == null) {
                result = piece;
            } else {
                result.append(piece);
            }
        }

        return result == null ? Component.literal(text) : result;
    }

    /**
     * Each option pairs a label with its gradient. NONE has no palette, so callers check for NONE
     * before using palette().
     */
    public enum PaletteOption {
        NONE("Off", null),
        LEGENDARY("Legendary", new GradientPalette(
                new int[]{0xFFFFD54A, 0xFFFF9A1F, 0xFFFF4FA6, 0xFFFF55FF},
                new float[]{0.0F, 0.36F, 0.72F, 1.0F}
        )),
        SHINY("Shiny", new GradientPalette(
                new int[]{0xFF2FF3FF, 0xFF9A6BFF, 0xFFFF55D6},
                new float[]{0.0F, 0.58F, 1.0F}
        )),
        CELESTIAL("Celestial", new GradientPalette(
                new int[]{0xFF7CFFD4, 0xFF55D6FF, 0xFF4B6BFF, 0xFFC88BFF},
                new float[]{0.0F, 0.34F, 0.7F, 1.0F}
        )),
        AURORA("Aurora", new GradientPalette(
                new int[]{0xFF6CFFB8, 0xFF58F5FF, 0xFF6E7CFF, 0xFFE58CFF},
                new float[]{0.0F, 0.27F, 0.63F, 1.0F}
        )),
        EMBER("Ember", new GradientPalette(
                new int[]{0xFFFFE082, 0xFFFFB347, 0xFFFF7043, 0xFFFF6FAF},
                new float[]{0.0F, 0.3F, 0.68F, 1.0F}
        )),
        INFERNO("Inferno", new GradientPalette(
                new int[]{0xFFFFF08A, 0xFFFFB03A, 0xFFFF612E, 0xFFB31212},
                new float[]{0.0F, 0.24F, 0.58F, 1.0F}
        )),
        VERDANT("Verdant", new GradientPalette(
                new int[]{0xFFC6FF6B, 0xFF7DFF72, 0xFF2FD6A2, 0xFF1FA6B8},
                new float[]{0.0F, 0.28F, 0.62F, 1.0F}
        )),
        TIDAL("Tidal", new GradientPalette(
                new int[]{0xFFBBF9FF, 0xFF69D7FF, 0xFF2C8FFF, 0xFF124DAD},
                new float[]{0.0F, 0.3F, 0.68F, 1.0F}
        )),
        ROYAL("Royal", new GradientPalette(
                new int[]{0xFFE8F1FF, 0xFF9BB7FF, 0xFF4A67FF, 0xFF8B5CFF},
                new float[]{0.0F, 0.24F, 0.66F, 1.0F}
        )),
        ROSEGOLD("Rosegold", new GradientPalette(
                new int[]{0xFFFFF1DC, 0xFFFFD3A8, 0xFFFFA8A8, 0xFFD989B5},
                new float[]{0.0F, 0.32F, 0.67F, 1.0F}
        )),
        SUNSET("Sunset", new GradientPalette(
                new int[]{0xFFFFF27A, 0xFFFFC56B, 0xFFFF7A7A, 0xFFFF4FD8},
                new float[]{0.0F, 0.26F, 0.63F, 1.0F}
        )),
        STARDUST("Stardust", new GradientPalette(
                new int[]{0xFFF5F8FF, 0xFFC7D1FF, 0xFF8A7DFF, 0xFFFF8EE7},
                new float[]{0.0F, 0.29F, 0.65F, 1.0F}
        )),
        VOIDFLARE("Voidflare", new GradientPalette(
                new int[]{0xFFD8C1FF, 0xFFB05CFF, 0xFF5A4BFF, 0xFF72E0FF},
                new float[]{0.0F, 0.22F, 0.7F, 1.0F}
        )),
        PRISM("Prism", new GradientPalette(
                new int[]{0xFFFF6B6B, 0xFFFFD166, 0xFF7CFF7C, 0xFF6BD4FF, 0xFFC18BFF},
                new float[]{0.0F, 0.2F, 0.44F, 0.72F, 1.0F}
        ));

        private final String label;
        private final GradientPalette palette;

        PaletteOption(String label, GradientPalette palette) {
            this.label = label;
            this.palette = palette;
        }

        public Component displayName() {
            return Component.literal(this.label);
        }

        /**
         * Returns null for NONE.
         */
        GradientPalette palette() {
            return this.palette;
        }
    }

    /**
     * Color i is reached exactly at stops[i]. Stops are expected to rise from 0 to 1, as every
     * listed palette's do, and colors are packed with alpha in the top byte.
     */
    record GradientPalette(int[] colors, float[] stops) {
        GradientPalette {
            // With fewer than two colors there would be no segment to blend across.
            if (colors.length != stops.length || colors.length < 2) {
                throw new IllegalArgumentException("Gradient palette requires matching color and stop counts.");
            }
        }

        /**
         * Finds the first segment whose end stop is at or beyond progress, maps progress to 0..1
         * inside that segment, eases it with smooth, and then blends the two end colors. For
         * example, TIDAL at 0.5 lands in the 0.3 to 0.68 segment, where local is (0.5-0.3)/0.38 ≈
         * 0.526, which eases to ≈ 0.539.
         */
        int sample(float progress) {
            // NaN passes through this clamp unchanged, matches no segment, and returns the last
            // color.
            float clamped = Math.max(0.0F, Math.min(1.0F, progress));
            for (int i = 0; i < this.stops.length - 1; i++) {
                float startStop = this.stops[i];
                float endStop = this.stops[i + 1];
                if (clamped <= endStop) {
                    // Two equal adjacent stops would divide by zero, so the segment's start color
                    // is used instead.
                    float local = endStop == startStop ? 0.0F : (clamped - startStop) / (endStop - startStop);
                    return blend(this.colors[i], this.colors[i + 1], smooth(local));
                }
            }
            // Reached only when progress lies past the last stop, which cannot happen when the
            // last stop is 1.0, or when progress is NaN.
            return this.colors[this.colors.length - 1];
        }

        // Smoothstep easing between two stops
        private static float smooth(float value) {
            // Maps 0 to 0 and 1 to 1 with flat ends; for example, 0.25 becomes 0.15625 and 0.5
            // stays 0.5.
            return value * value * (3.0F - 2.0F * value);
        }

        /**
         * Each of the four 8-bit channels is extracted by shift and mask, interpolated separately,
         * and repacked in the same order.
         */
        private static int blend(int from, int to, float progress) {
            int a = lerp((from >>> 24) & 0xFF, (to >>> 24) & 0xFF, progress);
            int r = lerp((from >>> 16) & 0xFF, (to >>> 16) & 0xFF, progress);
            int g = lerp((from >>> 8) & 0xFF, (to >>> 8) & 0xFF, progress);
            int b = lerp(from & 0xFF, to & 0xFF, progress);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        private static int lerp(int from, int to, float progress) {
            // Rounds to the nearest value; for example, going from 0 to 255 at 0.5 gives 128.
            return Math.round(from + (to - from) * progress);
        }
    }
}
