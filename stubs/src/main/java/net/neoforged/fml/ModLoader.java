// Stand-in for NeoForge's mod loader: constructs the @Mod classes, then posts the client registration events on the mod bus.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class ModLoader {
    public static final RegisterKeyMappingsEvent KEY_MAPPINGS = new RegisterKeyMappingsEvent();
    public static final RegisterClientTooltipComponentFactoriesEvent TOOLTIP_FACTORIES = new RegisterClientTooltipComponentFactoriesEvent();

    private ModLoader() {
    }

    public static void load(Class<?>... modClasses) throws ReflectiveOperationException {
        IEventBus modBus = new IEventBus();
        ModContainer container = new ModContainer();
        for (Class<?> modClass : modClasses) {
            // Uses the first public constructor and gives every parameter that is not the bus the
            // container. FML also accepts a Dist parameter.
            Constructor<?> constructor = modClass.getConstructors()[0];
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(type -> type == IEventBus.class ? modBus : container)
                    .toArray());
        }
        modBus.post(KEY_MAPPINGS);
        modBus.post(TOOLTIP_FACTORIES);
        modBus.post(new RegisterGuiLayersEvent(Minecraft.getInstance().gui.layers));
    }
}
