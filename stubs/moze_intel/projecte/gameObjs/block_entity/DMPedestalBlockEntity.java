// Stand-in for ProjectE's DM pedestal: each server tick runs its item's pedestal capability.
package moze_intel.projecte.gameObjs.block_entity;

import moze_intel.projecte.api.block_entity.IDMPedestal;
import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.capabilities.item.IPedestalItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class DMPedestalBlockEntity extends BlockEntity implements IDMPedestal {
    private final ItemStack item;
    private int activityCooldown;
    public DMPedestalBlockEntity(BlockPos pos, ItemStack item) {
        super(pos);
        this.item = item;
    }
    /**
     * This always runs the item, while ProjectE's pedestal does so only when active.
     */
    public void tickServer() {
        IPedestalItem pedestalItem = item.getCapability(PECapabilities.PEDESTAL_ITEM_CAPABILITY);
        if (pedestalItem != null) { pedestalItem.updateInPedestal(item, level, getBlockPos(), this); }
    }
    @Override
    public int getActivityCooldown() { return activityCooldown; }
    @Override
    public void setActivityCooldown(Level level, BlockPos pos, int cooldown) { activityCooldown = cooldown; }
    @Override
    public void decrementActivityCooldown(Level level, BlockPos pos) { activityCooldown--; }
}
