// Stand-in for NeoForge's ModConfigSpec: values by dotted path, with defaults and bounds; no file is
// written here, and a loaded file's values come in through load.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    /** Takes a config file's values by path; one that is missing or invalid gets its default. */
    public void load(Map<String, Object> file) {
        values.forEach(v -> v.accept(file.get(v.path)));
        loaded = true;
    }
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return Pair.of(config, spec);
        }
        public Builder push(String name) {
            path.add(name);
            return this;
        }
        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here, whereas NeoForge
            // checks the count first and throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }
        /** Comments and translation keys only label the file and the config screen, which are not here. */
        public Builder comment(String comment) { return this; }
        public Builder translation(String key) { return this; }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(key(name), defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(key(name), defaultValue, v -> v instanceof Integer i && i >= min && i <= max)); }
        private String key(String name) { return String.join(".", path) + (path.isEmpty() ? "" : ".") + name; }
        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private ModConfigSpec spec;
        private T value;
        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }
        @SuppressWarnings("unchecked")
        private void accept(Object fromFile) { value = valid.test(fromFile) ? (T) fromFile : defaultValue; }
        @Override
        public T get() {
            if (spec == null || !spec.loaded) { throw new IllegalStateException("Cannot get config value before config is loaded: " + path); }
            return value;
        }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, v -> v instanceof Boolean); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, Predicate<Object> valid) { super(path, defaultValue, valid); }
    }
}
