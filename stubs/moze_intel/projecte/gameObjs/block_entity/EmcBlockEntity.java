// Stand-in for ProjectE's EMC-holding block entities (collectors, condensers, relays).
package moze_intel.projecte.gameObjs.block_entity;

import moze_intel.projecte.api.capabilities.block_entity.IEmcStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class EmcBlockEntity extends BlockEntity implements IEmcStorage {
    private final boolean relay;
    private long storedEmc;
    public EmcBlockEntity(BlockPos pos, long storedEmc, boolean relay) {
        super(pos);
        this.storedEmc = storedEmc;
        this.relay = relay;
    }
    @Override
    public long getStoredEmc() { return storedEmc; }
    @Override
    public long extractEmc(long toExtract, EmcAction action) {
        long taken = Math.min(storedEmc, toExtract);
        if (action == EmcAction.EXECUTE) { storedEmc -= taken; }
        return taken;
    }
    @Override
    public boolean isRelay() { return relay; }
}
