// Stand-in for NeoForge's class, reading and writing TOML with night-config.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongFunction;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Defines only int and long ranges, while NeoForge's spec also has booleans, doubles, strings,
 * enums and lists; NeoForge loads the file through its ModConfig, not through a load method on the
 * spec.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
    private CommentedConfig config;

    public boolean isLoaded() {
        return config != null;
    }

    /**
     * Reads the file; a missing key or a wrong type takes the default and a value out of range is
     * clamped into it. The corrected values are written back with the comments.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        fileConfig.load();
        for (ConfigValue<?> value : values) {
            Object raw = fileConfig.get(value.path);
            long corrected = raw instanceof Integer || raw instanceof Long ? Math.max(value.min, Math.min(value.max, ((Number) raw).longValue())) : value.defaultValue;
            fileConfig.set(value.path, value.type.apply(corrected));
            fileConfig.setComment(value.path, value.comment);
        }
        sectionComments.forEach(fileConfig::setComment);
        fileConfig.save();
        config = fileConfig;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (comment != null) {
                spec.sectionComments.put(List.copyOf(currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return define(new IntValue(), name, defaultValue, min, max);
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            return define(new LongValue(), name, defaultValue, min, max);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private <V extends ConfigValue<?>> V define(V value, String name, long defaultValue, long min, long max) {
            ConfigValue<?> target = value;
            target.path = new ArrayList<>(currentPath);
            target.path.add(name);
            target.comment = comment;
            target.defaultValue = defaultValue;
            target.min = min;
            target.max = max;
            target.spec = spec;
            spec.values.add(target);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final LongFunction<T> type;
        private List<String> path;
        private String comment;
        private long defaultValue;
        private long min;
        private long max;
        private ModConfigSpec spec;

        private ConfigValue(LongFunction<T> type) {
            this.type = type;
        }

        public T get() {
            if (!spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return type.apply(((Number) spec.config.get(path)).longValue());
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        private IntValue() {
            super(value -> (int) value);
        }
    }

    public static final class LongValue extends ConfigValue<Long> {
        private LongValue() {
            super(Long::valueOf);
        }
    }
}
