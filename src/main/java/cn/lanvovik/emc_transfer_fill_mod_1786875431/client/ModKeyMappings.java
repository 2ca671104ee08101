/*
 * Defines the open-table and toggle-collect key mappings, bound by default to K and I, in one
 * shared category. registerKeyMappings registers both, and ModClientEvents polls the same
 * instances.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;

import org.lwjgl.glfw.GLFW;

public final class ModKeyMappings {
    /**
     * Translation key for the category heading shown in the controls screen.
     */
    public static final String KEY_CATEGORY = "key.categories.emc_transfer_fill_mod_1786875431";

    /**
     * Lazy builds the mapping on the first get, during registration, and then returns that same
     * instance, so the mapping being polled is the one that was registered.
     */
    public static final Lazy<KeyMapping> OPEN_TABLE = Lazy.of(() -> new KeyMapping(
            "key.emc_transfer_fill_mod_1786875431.open_table",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            KEY_CATEGORY));

    public static final Lazy<KeyMapping> TOGGLE_COLLECT = Lazy.of(() -> new KeyMapping(
            "key.emc_transfer_fill_mod_1786875431.toggle_collect",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_I,
            KEY_CATEGORY));

    private ModKeyMappings() {
    }

    /**
     * Must be given to the key-mapping registration event, which the client-only listener in the
     * main mod class delivers.
     */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_TABLE.get());
        event.register(TOGGLE_COLLECT.get());
    }
}
