// Stand-in for Minecraft's Registry: names a registry that a DeferredRegister fills.
package net.minecraft.core;

public interface Registry<T> { }
