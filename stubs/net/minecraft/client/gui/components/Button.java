// Stand-in for the game's class; with no mouse here, nothing presses it.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Component message;

    private Button(int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.message = message;
    }

    /**
     * onPress is dropped, while the game's button runs it when clicked.
     */
    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private int[] bounds;

        private Builder(Component message) {
            this.message = message;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.bounds = new int[] {x, y, width, height};
            return this;
        }

        /**
         * Needs bounds first, while the game's builder defaults to 150 by 20.
         */
        public Button build() {
            return new Button(bounds[0], bounds[1], bounds[2], bounds[3], message);
        }
    }
}
