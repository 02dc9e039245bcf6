// Stand-in for NeoForge's RenderGuiLayerEvent: posted before each HUD layer, which is skipped when cancelled.
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.Identifier;

public final class RenderGuiLayerEvent {
    private RenderGuiLayerEvent() {
    }

    public static final class Pre {
        private final Identifier name;
        private boolean canceled;

        public Pre(Identifier name) {
            this.name = name;
        }

        public Identifier getName() {
            return this.name;
        }

        public boolean isCanceled() {
            return this.canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }
    }
}
