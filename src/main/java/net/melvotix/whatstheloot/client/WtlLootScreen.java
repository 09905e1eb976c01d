/*
 * Shows a loot response as a screen. The block name, loot table details, sample count with
 * position and an optional note sit on top, above a scrollable list with one row per entry and a
 * Done button. The list is built in init from the payload's entries. Its top edge moves down when
 * a note is present, and render draws the column headers relative to the list so they stay just
 * above it. Closing restores whatever screen was open before, which may be null and then returns
 * to gameplay.
 */
package net.melvotix.whatstheloot.client;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.melvotix.whatstheloot.network.LootPreviewEntry;
import net.melvotix.whatstheloot.network.LootResponsePayload;

public final class WtlLootScreen extends Screen {
    /**
     * Null when the result opened over gameplay; setScreen(null) in onClose then simply closes the
     * screen.
     */
    @Nullable
    private final Screen previousScreen;
    private final LootResponsePayload payload;

    /**
     * Stays null until init runs, which is why render checks it before drawing headers.
     */
    @Nullable
    private LootEntryList lootEntryList;

    public WtlLootScreen(@Nullable Screen previousScreen, LootResponsePayload payload) {
        super(Component.literal("WhatsTheLoot"));
        this.previousScreen = previousScreen;
        this.payload = payload;
    }

    @Override
    protected void init() {
        // Leaves room for the note line drawn at y 50. Headers are drawn 11 px above the list, so
        // they land at y 47 without a note or y 57 with one.
        int top = payload.note().isEmpty() ? 58 : 68;
        // Reserves the bottom 34 px for the Done button, which sits at height - 26.
        int bottom = this.height - 34;
        // With a screen height of 240 and no note, the list spans 206 - 58 = 148 px, about five 28
        // px rows visible at once.
        this.lootEntryList = this.addRenderableWidget(new LootEntryList(this.minecraft, this.width, bottom - top, top));
        // A 100 px button offset by half its width is centered horizontally.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
                .bounds(this.width / 2 - 50, this.height - 26, 100, 20)
                .build());
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.previousScreen);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background and widgets first, so the text drawn afterwards appears on top of
        // them.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // The block name is stored as a translation key and resolved with the client's language.
        guiGraphics.drawCenteredString(
                this.font,
                Component.translatable(this.payload.blockDescriptionId()),
                this.width / 2,
                14,
                0xFFFFFF
        );
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal("Loot table: " + this.payload.details()),
                this.width / 2,
                28,
                0x9FD5FF
        );
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal("Estimated from " + this.payload.sampleCount() + " simulated openings at " + this.payload.blockPos().toShortString()),
                this.width / 2,
                40,
                0xA0A0A0
        );
        if (!this.payload.note().isEmpty()) {
            guiGraphics.drawCenteredString(this.font, Component.literal(this.payload.note()), this.width / 2, 50, 0xFFCC66);
        }

        // Header positions come from the list's row bounds: "Item" at row left + 24 matches the
        // name column in each row, and "Chance" ends at row right - 4 like the row's chance text.
        if (this.lootEntryList != null) {
            int headerY = this.lootEntryList.getY() - 11;
            int left = this.lootEntryList.getRowLeft() + 24;
            int right = this.lootEntryList.getRowRight() - 4;
            guiGraphics.drawString(this.font, "Item", left, headerY, 0xFFE9A8, false);
            this.drawRightAligned(guiGraphics, "Chance", right, headerY, 0xFFE9A8);
            // The list itself stays empty in this case, so the message is drawn over the middle of
            // the screen.
            if (this.payload.entries().isEmpty()) {
                guiGraphics.drawCenteredString(
                        this.font,
                        "No items were produced in the simulation.",
                        this.width / 2,
                        this.height / 2,
                        0xD0D0D0
                );
            }
        }
    }

    /**
     * Starts the text its own width left of the given edge, so with right = 300 and a 30 px wide
     * string it starts at x 270.
     */
    private void drawRightAligned(GuiGraphics guiGraphics, String text, int right, int y, int color) {
        guiGraphics.drawString(this.font, text, right - this.font.width(text), y, color, false);
    }

    /**
     * Rows are 28 px tall, enough for two text lines beside a 16 px item icon.
     */
    private final class LootEntryList extends ObjectSelectionList<LootEntryRow> {
        private final int rowWidth;

        private LootEntryList(Minecraft minecraft, int width, int height, int y) {
            super(minecraft, width, height, y, 28);
            // Leaves 48 px of the list width unused, 24 px on each side of the centered rows.
            this.rowWidth = width - 48;
            // Rows keep the payload's order; nothing is sorted here.
            for (LootPreviewEntry entry : payload.entries()) {
                this.addEntry(new LootEntryRow(entry));
            }
        }

        @Override
        public int getRowWidth() {
            return this.rowWidth;
        }

        @Override
        protected int getScrollbarPosition() {
            // Puts the scrollbar 10 px from the list's right edge.
            return this.width - 10;
        }
    }

    private final class LootEntryRow extends ObjectSelectionList.Entry<LootEntryRow> {
        private final LootPreviewEntry entry;
        private final ItemStack itemStack;
        private final String displayName;
        private final String chanceText;
        private final String averageCountText;

        /**
         * Resolves each item once at construction rather than on every frame.
         * ResourceLocation.parse throws on a malformed id string, and an id that is well-formed
         * but unregistered shows a barrier icon instead.
         */
        private LootEntryRow(LootPreviewEntry entry) {
            this.entry = entry;
            ResourceLocation itemId = ResourceLocation.parse(entry.itemId());
            this.itemStack = BuiltInRegistries.ITEM.containsKey(itemId)
                    ? new ItemStack(BuiltInRegistries.ITEM.get(itemId))
                    : new ItemStack(Items.BARRIER);
            // An id that resolves to air gives an empty stack with no useful name, so the raw id
            // string is shown instead.
            this.displayName = this.itemStack.isEmpty() ? entry.itemId() : this.itemStack.getHoverName().getString();
            // Locale.ROOT forces a dot as the decimal separator whatever the client language; a
            // chance of 12.5 becomes "12.50%".
            this.chanceText = String.format(Locale.ROOT, "%.2f%%", entry.chancePercent());
            this.averageCountText = String.format(Locale.ROOT, "Avg when found: %.2f", entry.averageCountWhenFound());
        }

        @Override
        public Component getNarration() {
            // The screen reader text gives only the name and chance, not the average count or id.
            return Component.literal(this.displayName + ", " + this.chanceText);
        }

        @Override
        public void render(GuiGraphics guiGraphics, int index, int top, int left, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The 16 px icon at left + 2 ends before the text column at left + 24.
            guiGraphics.renderItem(this.itemStack, left + 2, top + 5);
            guiGraphics.drawString(WtlLootScreen.this.font, this.displayName, left + 24, top + 4, 0xFFFFFF, false);
            guiGraphics.drawString(WtlLootScreen.this.font, this.averageCountText, left + 24, top + 15, 0x9A9A9A, false);

            // Uses the same 4 px right margin as the "Chance" header.
            int right = left + entryWidth - 4;
            guiGraphics.drawString(
                    WtlLootScreen.this.font,
                    this.chanceText,
                    right - WtlLootScreen.this.font.width(this.chanceText),
                    top + 4,
                    0x9FFFB0,
                    false
            );
            guiGraphics.drawString(
                    WtlLootScreen.this.font,
                    this.entry.itemId(),
                    right - WtlLootScreen.this.font.width(this.entry.itemId()),
                    top + 15,
                    0x7FA6C7,
                    false
            );

            // Shows the item's full tooltip while the pointer is over the row.
            if (hovered) {
                guiGraphics.renderTooltip(WtlLootScreen.this.font, this.itemStack, mouseX, mouseY);
            }
        }

        @Override
        public void renderBack(GuiGraphics guiGraphics, int index, int top, int left, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // A mostly transparent fill (alpha 0x22) marks the hovered row behind its content.
            if (hovered) {
                guiGraphics.fill(left, top, left + entryWidth, top + entryHeight, 0x22304050);
            }
        }
    }
}
