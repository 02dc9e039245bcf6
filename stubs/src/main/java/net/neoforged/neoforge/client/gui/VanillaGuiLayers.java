// Stand-in for NeoForge's VanillaGuiLayers: the id of the game's selected-item name layer.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    public static final Identifier SELECTED_ITEM_NAME = Identifier.fromNamespaceAndPath("minecraft", "selected_item_name");

    private VanillaGuiLayers() {
    }
}
