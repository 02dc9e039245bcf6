/*
 * Client-side wiring that replaces an item's plain name with a per-character color gradient in two
 * places: the first text line of its tooltip and the held-item name shown above the hotbar.
 * register hooks mod-bus registration events (key mapping, tooltip factory, overlay layer) and
 * game-bus events (tick, tooltip gathering, layer pre-render). The key mapping and layer id are
 * created lazily and shared by all of these. GradientItemNameRegistry picks the palette for each
 * stack, and a stack with palette NONE keeps vanilla rendering. Hud state is read through cached
 * reflective Field handles.
 */
package com.calraro.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.datafixers.util.Either;
import com.calraro.client.tooltip.ClientGradientTooltipComponent;
import com.calraro.client.tooltip.GradientTooltipComponent;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public final class ItemNamesClient {
    private static final String OPEN_MENU_KEY_ID = "key.item_names.open_gradient_menu";

    private static KeyMapping openMenuKey;
    private static Identifier selectedItemNameLayer;
    /**
     * Reflective handles into Hud, looked up on first use and reused after that.
     */
    private static Field hudToolHighlightTimer;
    private static Field hudLastToolHighlight;
    /**
     * Guards register so that a second call adds no duplicate listeners.
     */
    private static boolean initialized;

    private ItemNamesClient() {
    }

    /**
     * Meant to run during mod construction. ensureClientState builds the key mapping and layer id
     * first, so the registration listeners and the tick handler all receive the same instances.
     */
    public static void register(IEventBus modEventBus) {
        if (initialized) {
            return;
        }

        ensureClientState();
        modEventBus.addListener(ItemNamesClient::registerKeyMappings);
        modEventBus.addListener(ItemNamesClient::registerTooltipFactories);
        modEventBus.addListener(ItemNamesClient::registerGuiLayers);
        NeoForge.EVENT_BUS.addListener(ItemNamesClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(ItemNamesClient::onGatherTooltipComponents);
        NeoForge.EVENT_BUS.addListener(ItemNamesClient::onRenderGuiLayerPre);
        initialized = true;
    }

    private static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(getOpenMenuKey());
    }

    private static void registerTooltipFactories(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(GradientTooltipComponent.class, ClientGradientTooltipComponent::new);
    }

    private static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(
                VanillaGuiLayers.SELECTED_ITEM_NAME,
                getSelectedItemNameLayer(),
                ItemNamesClient::renderSelectedItemNameOverlay
        );
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        // Loops so that every click queued since the last tick is consumed. Each click opens a
        // fresh menu whose parent is the screen open at that moment, or null if neither Minecraft
        // field name resolves.
        while (getOpenMenuKey().consumeClick()) {
            client.setScreenAndShow(new GradientRarityMenuScreen(getCurrentScreen(client)));
        }
    }

    private static void onGatherTooltipComponents(RenderTooltipEvent.GatherComponents event) {
        if (event.getTooltipElements().isEmpty()) {
            return;
        }

        GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(event.getItemStack());
        if (palette == GradientItemNameRegistry.PaletteOption.NONE) {
            return;
        }

        // Replaces only the first text element with a gradient component holding the stack's hover
        // name and palette. It then returns, so later lines and existing non-text components stay
        // as they were. The new text comes from getHoverName, not from the element it replaces.
        List<Either<FormattedText, TooltipComponent>> tooltipElements = event.getTooltipElements();
        for (int i = 0; i < tooltipElements.size(); i++) {
            Either<FormattedText, TooltipComponent> element = tooltipElements.get(i);
            if (element.left().isPresent()) {
                tooltipElements.set(
                        i,
                        Either.right(new GradientTooltipComponent(
                                event.getItemStack().getHoverName().getString(),
                                palette
                        ))
                );
                return;
            }
        }
    }

    /**
     * Cancels the vanilla selected-item-name layer only when the last highlighted stack has a
     * palette, leaving the gradient overlay registered above it to draw the name.
     */
    private static void onRenderGuiLayerPre(RenderGuiLayerEvent.Pre event) {
        if (!event.getName().equals(VanillaGuiLayers.SELECTED_ITEM_NAME)) {
            return;
        }

        Minecraft client = Minecraft.getInstance();
        if (client.gameMode == null) {
            return;
        }

        ItemStack stack = getLastToolHighlight(client);
        if (stack == null || stack.isEmpty()) {
            return;
        }

        if (GradientItemNameRegistry.getPaletteFor(stack) != GradientItemNameRegistry.PaletteOption.NONE) {
            event.setCanceled(true);
        }
    }

    /**
     * Builds the name with rarity color, italics for a custom name and the stack's highlight tip,
     * then draws it one character at a time in palette colors, faded by the Hud highlight timer.
     * Draws nothing when the GUI is hidden, no game mode exists, no stack is highlighted, the
     * timer has run out or the palette is NONE.
     */
    private static void renderSelectedItemNameOverlay(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (isGuiHidden(client.options) || client.gameMode == null) {
            return;
        }

        ItemStack stack = getLastToolHighlight(client);
        if (stack == null || stack.isEmpty()) {
            return;
        }

        int toolHighlightTimer = getToolHighlightTimer(client);
        if (toolHighlightTimer <= 0) {
            return;
        }

        GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(stack);
        if (palette == GradientItemNameRegistry.PaletteOption.NONE) {
            return;
        }

        MutableComponent selectedName = Component.empty()
                .append(stack.getHoverName())
                .withStyle(stack.getRarity().color());
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            selectedName = selectedName.withStyle(ChatFormatting.ITALIC);
        }

        Component finalName = stack.getHighlightTip(selectedName);
        Font font = client.font;
        int width = font.width(finalName);
        // Centered horizontally, 59 pixels above the bottom edge, and 14 lower when the game mode
        // cannot hurt the player. For example, a 240-high GUI gives y 181 or 195.
        int x = (graphics.guiWidth() - width) / 2;
        int y = graphics.guiHeight() - 59;
        if (!client.gameMode.canHurtPlayer()) {
            y += 14;
        }

        // The timer maps to alpha at 25.6 per tick: 5 ticks left gives 128, and 10 or more gives
        // 256, which is clamped to 255. The text therefore stays fully opaque until the last ten
        // ticks.
        int alpha = (int) (toolHighlightTimer * 256.0F / 10.0F);
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha <= 0) {
            return;
        }

        int fadeColor = ARGB.white(alpha);
        // A zero background color skips the box. Otherwise the box reaches 2 pixels past the text
        // on each side and down to y+11, tinted by the same fade so it disappears together with
        // the text.
        int background = client.options.getBackgroundColor(0.0F);
        if (background != 0) {
            graphics.fill(x - 2, y - 2, x + width + 2, y + 11, ARGB.multiply(background, fadeColor));
        }

        String rawText = finalName.getString();
        // Only non-whitespace characters count toward progress, so spaces neither take a palette
        // color nor advance the gradient. In "Iron Sword" the 9 letters get progress 0, 0.125 and
        // so on up to 1, and "S" (visible index 4) samples 0.5. A single visible character samples
        // 0 instead of dividing by zero.
        int visibleChars = (int) rawText.chars().filter(ch -> !Character.isWhitespace(ch)).count();
        int drawX = x;
        int visibleIndex = 0;

        for (int i = 0; i < rawText.length(); i++) {
            char current = rawText.charAt(i);
            String piece = String.valueOf(current);
            int drawColor;
            if (Character.isWhitespace(current)) {
                drawColor = fadeColor;
            } else {
                float progress = visibleChars <= 1 ? 0.0F : visibleIndex / (float) (visibleChars - 1);
                drawColor = ARGB.multiply(GradientItemNameRegistry.samplePaletteColor(palette, progress), fadeColor);
                visibleIndex++;
            }
            // Each character is drawn on its own so it can have its own color, and drawX advances
            // by that character's width.
            graphics.text(font, piece, drawX, y, drawColor, true);
            drawX += font.width(piece);
        }
    }

    /**
     * Both Hud readers turn an access failure into an IllegalStateException.
     */
    private static int getToolHighlightTimer(Minecraft client) {
        try {
            return getHudToolHighlightTimer().getInt(client.gui.hud);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Failed to read toolHighlightTimer from Hud.", exception);
        }
    }

    /**
     * The cast assumes the Hud field holds an ItemStack; callers still check the result for null
     * and empty.
     */
    private static ItemStack getLastToolHighlight(Minecraft client) {
        try {
            return (ItemStack) getHudLastToolHighlight().get(client.gui.hud);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Failed to read lastToolHighlight from Hud.", exception);
        }
    }

    private static void ensureClientState() {
        getOpenMenuKey();
        getSelectedItemNameLayer();
    }

    /**
     * Created on the first call and reused after that. The item_names:controls category is
     * registered at that point, and the default binding is the G key.
     */
    private static KeyMapping getOpenMenuKey() {
        if (openMenuKey == null) {
            KeyMapping.Category keyCategory = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("item_names", "controls"));
            openMenuKey = new KeyMapping(OPEN_MENU_KEY_ID, InputConstants.Type.KEYBOARD, InputConstants.KEY_G, keyCategory);
        }
        return openMenuKey;
    }

    private static Identifier getSelectedItemNameLayer() {
        if (selectedItemNameLayer == null) {
            selectedItemNameLayer = Identifier.fromNamespaceAndPath("item_names", "selected_item_name_gradient");
        }
        return selectedItemNameLayer;
    }

    /**
     * Lazy cache: the first call looks the field up through findHudField, and later calls reuse
     * it.
     */
    private static Field getHudToolHighlightTimer() {
        if (hudToolHighlightTimer == null) {
            hudToolHighlightTimer = findHudField("toolHighlightTimer");
        }
        return hudToolHighlightTimer;
    }

    private static Field getHudLastToolHighlight() {
        if (hudLastToolHighlight == null) {
            hudLastToolHighlight = findHudField("lastToolHighlight");
        }
        return hudLastToolHighlight;
    }

    /**
     * Throws IllegalStateException when Hud has no field with that name, so a missing field fails
     * with a clear message instead of leaving a null handle.
     */
    private static Field findHudField(String name) {
        try {
            Field field = Hud.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException exception) {
            throw new IllegalStateException("Failed to locate Hud field '" + name + "'.", exception);
        }
    }

    /**
     * Tries each candidate name in order and returns the value of the first field that can be
     * found and read. Any reflective failure moves on to the next name, and null means none
     * worked. Nothing is cached, so every call repeats the lookup.
     */
    private static Object readField(Class<?> owner, Object instance, String... names) {
        for (String name : names) {
            try {
                Field field = owner.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(instance);
            } catch (ReflectiveOperationException ignored) {
                // Try the next candidate name.
            }
        }
        return null;
    }

    private static Screen getCurrentScreen(Minecraft client) {
        return (Screen) readField(Minecraft.class, client, "screen", "currentScreen");
    }

    /**
     * A missing field or a non-Boolean value counts as the GUI being shown.
     */
    private static boolean isGuiHidden(Options options) {
        Object value = readField(Options.class, options, "hideGui");
        return value instanceof Boolean && (Boolean) value;
    }
}
