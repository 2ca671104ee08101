// Stand-in for ProjectE's IDMPedestal.
package moze_intel.projecte.api.block_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IDMPedestal {
    int getActivityCooldown();
    void setActivityCooldown(Level level, BlockPos pos, int cooldown);
    void decrementActivityCooldown(Level level, BlockPos pos);
}
