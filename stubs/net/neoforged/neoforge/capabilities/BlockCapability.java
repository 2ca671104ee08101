// Stand-in for NeoForge's BlockCapability: a block entity has it when it is of the capability's type.
package net.neoforged.neoforge.capabilities;

public record BlockCapability<T, C>(Class<T> type) { }
