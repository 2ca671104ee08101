// Stand-in for FML's ModContainer: a registered config is loaded at once, with no file yet.
package net.neoforged.fml;

import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { spec.load(Map.of()); }
}
