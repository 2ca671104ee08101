package cn.lanvovik.emc_transfer_fill_mod_1786875431.client;

import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/** Mod-bus client initialisation entry points, wired in the main mod class. */
public final class ModClientInit {
    private ModClientInit() {
    }

    /**
     * Forwards the mod-bus key registration event to ModKeyMappings.
     */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        ModKeyMappings.registerKeyMappings(event);
    }
}
