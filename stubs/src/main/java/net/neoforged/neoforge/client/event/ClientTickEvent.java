// Stand-in for NeoForge's ClientTickEvent: posted at the end of each client tick.
package net.neoforged.neoforge.client.event;

public final class ClientTickEvent {
    private ClientTickEvent() {
    }

    public static final class Post {
    }
}
