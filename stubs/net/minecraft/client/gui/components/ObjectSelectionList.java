// Stand-in for the game's class, without scrolling.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final int itemHeight;
    private final List<E> children = new ArrayList<>();

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height);
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return x + width / 2 - getRowWidth() / 2;
    }

    public int getRowRight() {
        return getRowLeft() + getRowWidth();
    }

    protected int getScrollbarPosition() {
        return x + width / 2 + 124;
    }

    /**
     * Draws each row that fits, from the top; a scrollbar marks rows that do not.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int left = getRowLeft();
        int rowWidth = getRowWidth();
        // Draws only rows that fit whole, starting from the first, while the game scrolls and
        // clips a row cut by the edge.
        for (int index = 0; index < children.size() && y + (index + 1) * itemHeight <= y + height; index++) {
            int top = y + index * itemHeight;
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= top && mouseY < top + itemHeight;
            children.get(index).renderBack(guiGraphics, index, top, left, rowWidth, itemHeight, mouseX, mouseY, hovered, partialTick);
            children.get(index).render(guiGraphics, index, top, left, rowWidth, itemHeight, mouseX, mouseY, hovered, partialTick);
        }
        // A flat bar the full height, while the game draws a thumb sized to the visible share.
        if (children.size() * itemHeight > height) {
            guiGraphics.fill(getScrollbarPosition(), y, getScrollbarPosition() + 6, y + height, 0xFF808080);
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract Component getNarration();

        public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

        public void renderBack(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }
    }
}
