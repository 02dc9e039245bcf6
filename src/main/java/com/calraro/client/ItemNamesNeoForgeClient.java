/*
 * Client-only mod entry point for item_names; its constructor passes the mod event bus to
 * ItemNamesClient.register.
 */
package com.calraro.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(value = "item_names", dist = Dist.CLIENT)
public final class ItemNamesNeoForgeClient {
    public ItemNamesNeoForgeClient(IEventBus modEventBus, ModContainer container) {
        ItemNamesClient.register(modEventBus);
    }
}
