// Stand-in for NeoForge's class of the same name.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        SERVER
    }
}
