// Stand-in for ProjectE's PECapabilities.
package moze_intel.projecte.api.capabilities;

import moze_intel.projecte.api.capabilities.block_entity.IEmcStorage;
import moze_intel.projecte.api.capabilities.item.IPedestalItem;

import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class PECapabilities {
    public static final ItemCapability<IPedestalItem, Void> PEDESTAL_ITEM_CAPABILITY = new ItemCapability<>();
    public static final BlockCapability<IEmcStorage, Void> EMC_STORAGE_CAPABILITY = new BlockCapability<>(IEmcStorage.class);
}
