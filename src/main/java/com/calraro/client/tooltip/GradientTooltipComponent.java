/*
 * Tooltip data pairing an item name string with its palette, rendered by
 * ClientGradientTooltipComponent.
 */
package com.calraro.client.tooltip;

import com.calraro.client.GradientItemNameRegistry;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record GradientTooltipComponent(String text, GradientItemNameRegistry.PaletteOption palette) implements TooltipComponent {
}
