// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: keeps a factory for each TooltipComponent type.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class RegisterClientTooltipComponentFactoriesEvent {
    private final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> factories = new HashMap<>();

    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        this.factories.put(type, component -> factory.apply(type.cast(component)));
    }

    /**
     * NeoForge's event has no such lookup; an unregistered class here gives a
     * NullPointerException.
     */
    public ClientTooltipComponent create(TooltipComponent component) {
        return this.factories.get(component.getClass()).apply(component);
    }
}
