/*
 * Checks what loading the mod registers: the curio_key payload to the server, the pedestal
 * capability on the tablet, and key mappings on a client only.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.client.ModKeyMappings;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.pedestal.PedestalTabletHandler;

import java.util.List;

import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class EMCTransferFillModTest {
    @Test
    void loadingRegistersPayloadHandlerAndPedestalCapability() {
        // client() loads ProjectE, Curios and JEI alongside the mod.
        TestGame.client();

        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(
                ResourceLocation.fromNamespaceAndPath(EMCTransferFillMod.MODID, "curio_key")));
        // A plain tablet stack must answer the pedestal capability lookup with a
        // PedestalTabletHandler.
        assertInstanceOf(PedestalTabletHandler.class,
                new ItemStack(PEItems.TRANSMUTATION_TABLET).getCapability(PECapabilities.PEDESTAL_ITEM_CAPABILITY));
    }

    @Test
    void keyMappingsAreRegisteredOnAClientOnly() {
        // A dedicated server must register no key mappings at all.
        TestGame.start(Dist.DEDICATED_SERVER, "projecte", "curios");
        assertTrue(KeyMapping.ALL.isEmpty());

        TestGame.client();
        // Exactly two mappings are expected, K first and then I, and both must be in the mod's
        // category.
        assertEquals(List.of(GLFW.GLFW_KEY_K, GLFW.GLFW_KEY_I), KeyMapping.ALL.stream().map(m -> m.key).toList());
        assertTrue(KeyMapping.ALL.stream().allMatch(m -> m.category.equals(ModKeyMappings.KEY_CATEGORY)));
    }
}
