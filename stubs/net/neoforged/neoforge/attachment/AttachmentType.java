// Stand-in for NeoForge's AttachmentType: data kept on a holder, with a default value.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public Supplier<T> defaultValue() { return defaultValue; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        /** Nothing is saved or dies here, so saving and copying on death are not kept. */
        public Builder<T> serialize(Codec<T> codec) { return this; }
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
