// Stand-in for the Minecraft client: the game state the mod reads, and the host's ticks, input and drawing.
package net.minecraft.client;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    // An 854x480 window at GUI scale 2
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen screen;
    /**
     * Starts set, as if a world were joined. In Minecraft this field is null until the player
     * joins a world.
     */
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode(true);
    public ItemStack selectedItem = ItemStack.EMPTY;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Only a width is passed here. Minecraft's Screen.init also receives the window
            // height.
            screen.init(this, GUI_WIDTH);
        }
    }

    public void pressKey(int keyCode) {
        KeyMapping.click(keyCode);
    }

    public void tick() {
        this.gui.hud.tick(this.selectedItem);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public GuiGraphicsExtractor drawHud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        this.gui.extract(graphics);
        return graphics;
    }

    public GuiGraphicsExtractor drawTooltip(ItemStack stack, Component... lines) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        elements.add(Either.left(Component.empty().append(stack.getHoverName()).withStyle(stack.getRarity().color())));
        for (Component line : lines) {
            elements.add(Either.left(line));
        }
        NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        int y = 12;
        for (Either<FormattedText, TooltipComponent> element : elements) {
            if (element.left().isPresent()) {
                graphics.text(this.font, element.left().get(), 12, y, 0xFFFFFFFF, true);
                y += 10;
            } else {
                ClientTooltipComponent component = ModLoader.TOOLTIP_FACTORIES.create(element.right().get());
                component.extractText(graphics, this.font, 12, y);
                y += component.getHeight(this.font);
            }
        }
        return graphics;
    }

    public GuiGraphicsExtractor drawScreen() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        this.screen.extractBackground(graphics, 0, 0, 0.0F);
        this.screen.extractRenderState(graphics, 0, 0, 0.0F);
        return graphics;
    }

    public void click(int x, int y) {
        for (AbstractWidget widget : this.screen.children()) {
            if (widget.visible && widget.active && widget.isMouseOver(x, y)) {
                widget.onClick();
                return;
            }
        }
    }

    // Clicks the last shown widget with that label: a menu's later rows repeat the labels of its first ones
    public void clickOn(String label) {
        AbstractWidget widget = this.screen.children().stream()
                .filter(candidate -> candidate.visible && candidate.getMessage().getString().equals(label))
                .reduce((first, second) -> second).orElseThrow();
        this.click(widget.x + 1, widget.y + 1);
    }

    public void type(String text) {
        this.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().insertText(text);
    }
}
