// Stand-in for the game's class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    MutableComponent(String text) {
        super(text);
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // The game merges formats, but this replaces the earlier one.
        this.style = format;
        return this;
    }
}
