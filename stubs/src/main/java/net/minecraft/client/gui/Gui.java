// Stand-in for Minecraft's Gui: the HUD layers, drawn in order unless a RenderGuiLayerEvent.Pre cancels one.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    public final Hud hud = new Hud();
    /**
     * Holds one layer, whereas Minecraft's Gui has many vanilla layers.
     */
    public final List<Map.Entry<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>>> layers =
            new ArrayList<>(List.of(Map.entry(VanillaGuiLayers.SELECTED_ITEM_NAME, this.hud::extractSelectedItemName)));

    public void extract(GuiGraphicsExtractor graphics) {
        for (Map.Entry<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>> layer : this.layers) {
            RenderGuiLayerEvent.Pre event = new RenderGuiLayerEvent.Pre(layer.getKey());
            NeoForge.EVENT_BUS.post(event);
            if (!event.isCanceled()) {
                // The delta tracker is always null here. Minecraft passes the frame's tracker.
                layer.getValue().accept(graphics, null);
            }
        }
    }
}
