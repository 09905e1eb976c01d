// Stand-in for the game's class; no language is loaded, so a translatable text shows its key.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    ChatFormatting style;

    Component(String text) {
        this.text = text;
    }

    public static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    public static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    public String getString() {
        return text;
    }

    /**
     * The text as a chat line shows it.
     */
    @Override
    public String toString() {
        return style == null ? text : style + text + ChatFormatting.RESET;
    }
}
