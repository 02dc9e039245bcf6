// Stand-in for NeoForge's RegisterKeyMappingsEvent: keeps the key mappings that mods register.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class RegisterKeyMappingsEvent {
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public void register(KeyMapping keyMapping) {
        this.keyMappings.add(keyMapping);
    }
}
