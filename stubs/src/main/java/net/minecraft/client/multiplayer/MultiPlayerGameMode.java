// Stand-in for Minecraft's MultiPlayerGameMode: whether the player can be hurt (survival) or not (creative).
package net.minecraft.client.multiplayer;

public record MultiPlayerGameMode(boolean canHurtPlayer) {
}
