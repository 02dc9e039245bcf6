/*
 * Lets the player choose gradient palettes for item names. Each rarity has a row that cycles that
 * rarity's palette or resets it to its default, and a search box lists up to four items that can
 * each cycle their own palette or clear it. Every button runs its change against
 * GradientItemNameRegistry and then calls refresh, which relabels the rarity buttons, rebuilds the
 * item list from the item registry and shows, hides or disables the item rows. render reads the
 * registry again on each frame to draw the previews, one swatch strip per rarity, and each shown
 * item's styled name and key. init must run before refresh, since refresh uses the search box and
 * button arrays that init creates.
 */
package com.calraro.client;

import com.calraro.client.gui.LegacyGuiGraphics;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class GradientRarityMenuScreen extends LegacyScreen {
    /**
     * Caps the item list at four rows with no scrolling. Rows sit at y 134, 155, 176 and 197, so
     * the last 20-high button ends at 217, just above Done at 218.
     */
    private static final int ITEM_ROWS = 4;
    /**
     * Gives 25 swatches, each 4 px wide, from x 80 to 180. Each step samples the palette at step /
     * 24, so the first swatch is at 0.0 and the last at 1.0.
     */
    private static final int SWATCH_STEPS = 25;

    private final Screen parent;
    /**
     * Holds the rarity buttons that init creates, so that refresh can relabel each one with its
     * current palette's preview.
     */
    private final EnumMap<Rarity, Button> rarityButtons = new EnumMap<>(Rarity.class);
    /**
     * Row i of itemButtons and clearButtons acts on index i of this list, which refresh rebuilds.
     * It never holds more than ITEM_ROWS items.
     */
    private final List<Item> shownItems = new ArrayList<>();
    private final Button[] itemButtons = new Button[ITEM_ROWS];
    private final Button[] clearButtons = new Button[ITEM_ROWS];
    private EditBox search;

    public GradientRarityMenuScreen(Screen parent) {
        super(Component.literal("Item Name Gradients"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Rows follow Rarity ordinals, so ordinal 0 is drawn at y 24 and ordinal 3 at y 87.
        for (Rarity rarity : Rarity.values()) {
            int y = rarityRowY(rarity.ordinal());
            // The label starts empty and is set by refresh. Each click writes the palette after
            // the current one.
            this.rarityButtons.put(rarity, this.addButton(Component.empty(), 265, y, 90,
                    () -> GradientItemNameRegistry.setPaletteFor(rarity, next(GradientItemNameRegistry.getPaletteFor(rarity)))));
            this.addButton(Component.literal("Reset"), 360, y, 50,
                    () -> GradientItemNameRegistry.setPaletteFor(rarity, GradientItemNameRegistry.getDefaultPalette(rarity)));
        }

        this.search = this.addRenderableWidget(new EditBox(this.font, 20, 112, 235, 18, Component.literal("Search items")));
        this.search.setResponder(text -> this.refresh());
        for (int i = 0; i < ITEM_ROWS; i++) {
            // Copies the loop index into a local that does not change, so that each row's lambdas
            // capture their own row number.
            int row = i;
            this.itemButtons[i] = this.addButton(Component.empty(), 265, itemRowY(i), 90, () -> {
                // Reads the list when the button is clicked, so the button acts on whatever item
                // the latest refresh put in this row. refresh hides rows past the end of the list.
                Item item = this.shownItems.get(row);
                GradientItemNameRegistry.setPaletteFor(item, next(getItemPalette(item)));
            });
            this.clearButtons[i] = this.addButton(Component.literal("Clear"), 360, itemRowY(i), 50,
                    () -> GradientItemNameRegistry.clearPaletteFor(this.shownItems.get(row)));
        }

        // Centres the button horizontally. For example, a width of 427 gives (427 - 100) / 2 =
        // 163.
        this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> this.onClose())
                .bounds((this.width - 100) / 2, 218, 100, 20).build());
        // Without this call, the button labels stay empty and all four item rows stay visible over
        // an empty list, so clicking one would fail on shownItems.get.
        this.refresh();
    }

    // Every change is saved by the registry; the buttons then show the new state
    private Button addButton(Component message, int x, int y, int width, Runnable change) {
        // The change runs before refresh, so the new labels and row states already show its
        // result.
        return this.addRenderableWidget(Button.builder(message, button -> {
            change.run();
            this.refresh();
        }).bounds(x, y, width, 20).build());
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one, instead of the base Screen behaviour of
        // closing to no screen.
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void render(LegacyGuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
        context.drawCenteredString(this.font, this.title, this.width / 2, 8, 0xFFFFFFFF);
        for (Rarity rarity : Rarity.values()) {
            GradientItemNameRegistry.PaletteOption palette = GradientItemNameRegistry.getPaletteFor(rarity);
            int y = rarityRowY(rarity.ordinal());
            String label = GradientItemNameRegistry.getRarityLabel(rarity).getString();
            // Draws the rarity's label in its own palette at x 20, to the left of the swatch strip
            // that starts at x 80.
            context.drawString(this.font, GradientItemNameRegistry.getPreviewComponent(label, palette), 20, y + 6, 0xFFFFFFFF);
            for (int step = 0; step < SWATCH_STEPS; step++) {
                // Casting to float before dividing keeps t fractional. For step 12, t is 12 / 24 =
                // 0.5.
                int color = GradientItemNameRegistry.samplePaletteColor(palette, step / (float) (SWATCH_STEPS - 1));
                // Each swatch is 4 px wide and 12 px tall. Step 24 fills x 176 to 180, from y + 4
                // to y + 16.
                context.fill(80 + step * 4, y + 4, 84 + step * 4, y + 16, color);
            }
        }

        for (int i = 0; i < this.shownItems.size(); i++) {
            // Builds a fresh stack with no custom name, so the preview uses the item's default
            // hover name styled by its palette.
            ItemStack stack = new ItemStack(this.shownItems.get(i));
            int y = itemRowY(i);
            context.drawString(this.font, GradientItemNameRegistry.getStyledName(stack, stack.getHoverName()), 20, y + 6, 0xFFFFFFFF);
            // Draws the item's key in grey at x 120, beside the styled name.
            context.drawString(this.font, Component.literal(GradientItemNameRegistry.getItemKey(stack.getItem())), 120, y + 6, 0xFF9A9A9A);
        }
    }

    // Lists the items whose name or id holds the search text, or the overridden items while it is blank
    private void refresh() {
        this.rarityButtons.forEach((rarity, button) ->
                button.setMessage(GradientItemNameRegistry.getPreviewComponent(GradientItemNameRegistry.getPaletteFor(rarity))));

        // Trims and lowercases the query with the ROOT locale, so "  Sword " becomes "sword". A
        // query of only spaces counts as blank.
        String query = this.search.getValue().trim().toLowerCase(Locale.ROOT);
        this.shownItems.clear();
        // Walks the whole registry in its own order and keeps the first four matches. Matches
        // after that are still tested, but dropped.
        for (Item item : BuiltInRegistries.ITEM) {
            // For a blank query the list shows overridden items. Otherwise an item matches when
            // its search name or its key contains the query, ignoring case. For example, "dia"
            // matches any key containing "dia".
            boolean matches = query.isEmpty()
                    ? GradientItemNameRegistry.hasItemOverride(item)
                    : GradientItemNameRegistry.getItemSearchName(item).toLowerCase(Locale.ROOT).contains(query)
                    || GradientItemNameRegistry.getItemKey(item).toLowerCase(Locale.ROOT).contains(query);
            if (matches && this.shownItems.size() < ITEM_ROWS) {
                this.shownItems.add(item);
            }
        }

        for (int i = 0; i < ITEM_ROWS; i++) {
            // Rows past the end of the list are hidden, so their click lambdas are never reached
            // with an index that is out of range.
            boolean shown = i < this.shownItems.size();
            this.itemButtons[i].visible = shown;
            this.clearButtons[i].visible = shown;
            if (shown) {
                Item item = this.shownItems.get(i);
                this.itemButtons[i].setMessage(GradientItemNameRegistry.getPreviewComponent(getItemPalette(item)));
                // Clear stays shown but inactive for an item that has no override of its own.
                this.clearButtons[i].active = GradientItemNameRegistry.hasItemOverride(item);
            }
        }
    }

    private static GradientItemNameRegistry.PaletteOption getItemPalette(Item item) {
        // Maps a null item palette to NONE, so that next() and the preview always get a value.
        return Objects.requireNonNullElse(GradientItemNameRegistry.getPaletteFor(item), GradientItemNameRegistry.PaletteOption.NONE);
    }

    // After the last palette comes the first again
    private static GradientItemNameRegistry.PaletteOption next(GradientItemNameRegistry.PaletteOption palette) {
        GradientItemNameRegistry.PaletteOption[] options = GradientItemNameRegistry.getPaletteOptions();
        // Uses the ordinal as an index into getPaletteOptions, so both must list the palettes in
        // the same order. With five options, ordinal 4 gives (4 + 1) % 5 = 0.
        return options[(palette.ordinal() + 1) % options.length];
    }

    private static int rarityRowY(int row) {
        // Rows are 21 px apart: a 20 px button plus a 1 px gap.
        return 24 + row * 21;
    }

    private static int itemRowY(int row) {
        // Starts item rows at 134, below the search box, which spans y 112 to 130.
        return 134 + row * 21;
    }
}
