// Stand-in for NeoForge's RegisterGuiLayersEvent: places a mod's HUD layer among the game's layers.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public record RegisterGuiLayersEvent(List<Map.Entry<Identifier, BiConsumer<GuiGraphicsExtractor, DeltaTracker>>> layers) {
    public void registerAbove(Identifier other, Identifier id, BiConsumer<GuiGraphicsExtractor, DeltaTracker> layer) {
        // An unknown other gives index -1, so the layer goes first; NeoForge throws instead.
        int index = this.layers.stream().map(Map.Entry::getKey).toList().indexOf(other);
        this.layers.add(index + 1, Map.entry(id, layer));
    }
}
