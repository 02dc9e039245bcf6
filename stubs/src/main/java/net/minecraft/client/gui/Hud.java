// Stand-in for Minecraft's Hud: the selected-item name timer and vanilla's layer that draws the plain name.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;
import net.minecraft.world.item.ItemStack;

public class Hud {
    private int toolHighlightTimer;
    private ItemStack lastToolHighlight = ItemStack.EMPTY;

    // The name shows for 40 ticks after the held item changes
    public void tick(ItemStack selected) {
        // Compares stacks by identity, while Minecraft compares item and hover name, so an equal
        // new stack restarts the timer here.
        if (selected != this.lastToolHighlight) {
            this.toolHighlightTimer = selected.isEmpty() ? 0 : 40;
        } else if (this.toolHighlightTimer > 0) {
            this.toolHighlightTimer--;
        }
        this.lastToolHighlight = selected;
    }

    void extractSelectedItemName(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.hideGui || minecraft.gameMode == null || this.toolHighlightTimer <= 0) {
            return;
        }
        Component name = Component.empty().append(this.lastToolHighlight.getHoverName()).withStyle(this.lastToolHighlight.getRarity().color());
        int alpha = Math.min(255, this.toolHighlightTimer * 256 / 10);
        int x = (graphics.guiWidth() - minecraft.font.width(name)) / 2;
        graphics.text(minecraft.font, name, x, graphics.guiHeight() - 59, ARGB.white(alpha), true);
    }
}
