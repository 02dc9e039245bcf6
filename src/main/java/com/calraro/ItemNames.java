/*
 * Marks the mod entry class registered under the "item_names" id; its constructor only logs a
 * single startup message.
 */
package com.calraro;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ItemNames.MOD_ID)
public final class ItemNames {
    public static final String MOD_ID = "item_names";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ItemNames() {
        LOGGER.info("Item Name Gradients initialized on NeoForge.");
    }
}
