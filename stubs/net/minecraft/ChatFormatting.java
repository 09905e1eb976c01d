// Stand-in for the game's class; a chat line shows its colour as a terminal colour.
package net.minecraft;

public enum ChatFormatting {
    RED("\u001B[31m");

    public static final String RESET = "\u001B[0m";

    private final String terminalCode;

    ChatFormatting(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    @Override
    public String toString() {
        return terminalCode;
    }
}
