// Stand-in for FML's mod loading: does the game's part of starting a mod, for the example and tests.
package net.neoforged.fml;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /** Starts a new game on {@code dist}: constructs the {@code @Mod} class, then posts the registration events. */
    public static void load(Class<?> modClass, Dist dist, String... otherMods) {
        FMLEnvironment.dist = dist;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        KeyMapping.ALL.clear();
        PayloadRegistrar.TO_SERVER.clear();
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().mods.clear();
        ModList.get().mods.add(modId);
        ModList.get().mods.addAll(List.of(otherMods));
        IEventBus modBus = BusBuilder.builder().build();
        try {
            // Only a public (IEventBus, ModContainer) constructor works here; NeoForge also
            // accepts other parameter orders, a Dist, or none.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Failed to construct mod " + modId, e); }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) { modBus.post(new RegisterKeyMappingsEvent()); }
    }
}
