// Stand-in for NeoForge's RenderTooltipEvent: lets mods change an item's tooltip lines before they are drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public final class RenderTooltipEvent {
    private RenderTooltipEvent() {
    }

    public record GatherComponents(ItemStack getItemStack, List<Either<FormattedText, TooltipComponent>> getTooltipElements) {
    }
}
