// Stand-in for Minecraft's Button: a widget that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int[] bounds, Component message, OnPress onPress) {
        super(bounds[0], bounds[1], bounds[2], bounds[3], message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        // Without a bounds call, this stub gives a 0 by 0 button. Minecraft's builder defaults to
        // 150 by 20.
        return new Builder(message, onPress, new int[4]);
    }

    @Override
    public void onClick() {
        this.onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress, int[] bounds) {
        public Builder bounds(int x, int y, int width, int height) {
            return new Builder(this.message, this.onPress, new int[]{x, y, width, height});
        }

        public Button build() {
            return new Button(this.bounds, this.message, this.onPress);
        }
    }
}
