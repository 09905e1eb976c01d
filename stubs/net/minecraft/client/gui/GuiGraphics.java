// Stand-in for the game's class: it draws nothing, and writes each draw call as a line.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    /**
     * dropShadow is ignored here, while the game draws a shadow under the text when it is true.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        out.printf("  text    %3d %3d #%06X %s%n", x, y, color & 0xFFFFFF, text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        out.printf("  item    %3d %3d %s%n", x, y, BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        out.printf("  tooltip %3d %3d %s%n", mouseX, mouseY, BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        out.printf("  fill    %3d %3d to %d %d #%08X%n", minX, minY, maxX, maxY, color);
    }
}
