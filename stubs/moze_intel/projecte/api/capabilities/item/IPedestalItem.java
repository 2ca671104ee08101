// Stand-in for ProjectE's IPedestalItem.
package moze_intel.projecte.api.capabilities.item;

import java.util.List;

import moze_intel.projecte.api.block_entity.IDMPedestal;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IPedestalItem {
    <PEDESTAL extends BlockEntity & IDMPedestal> boolean updateInPedestal(ItemStack stack, Level level, BlockPos pos, PEDESTAL pedestal);
    List<Component> getPedestalDescription(float tickRate);
}
