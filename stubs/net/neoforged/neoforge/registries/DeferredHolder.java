// Stand-in for NeoForge's DeferredHolder: an entry that can be read once its registry event has run.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;
    DeferredHolder(ResourceLocation id) { this.id = id; }
    @SuppressWarnings("unchecked")
    void bind(Object value) { this.value = (T) value; }
    @Override
    public T get() {
        if (value == null) { throw new IllegalStateException("Registry entry not present: " + id); }
        return value;
    }
}
