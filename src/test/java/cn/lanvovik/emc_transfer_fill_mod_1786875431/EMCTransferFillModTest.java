package cn.lanvovik.emc_transfer_fill_mod_1786875431;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.pedestal.PedestalTabletHandler;

import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class EMCTransferFillModTest {
    @Test
    void loadingRegistersPayloadHandlerAndPedestalCapability() {
        TestGame.client();

        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(
                ResourceLocation.fromNamespaceAndPath(EMCTransferFillMod.MODID, "curio_key")));
        assertInstanceOf(PedestalTabletHandler.class,
                new ItemStack(PEItems.TRANSMUTATION_TABLET).getCapability(PECapabilities.PEDESTAL_ITEM_CAPABILITY));
    }
}
