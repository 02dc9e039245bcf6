// Stand-in for Minecraft's TooltipComponent: tooltip data that a registered factory turns into a drawn line.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
