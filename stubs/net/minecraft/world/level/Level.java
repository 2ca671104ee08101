// Stand-in for Minecraft's Level: its entities and the block entities of its chunks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    protected final ServerChunkCache chunkSource = new ServerChunkCache();
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.position()) && filter.test(e)).toList();
    }
    public Player getNearestPlayer(double x, double y, double z, double distance, boolean noCreative) {
        Player nearest = null;
        // A negative distance squares to a positive limit here, while vanilla treats it as no
        // limit.
        double best = distance * distance;
        for (Entity entity : entities) {
            if (entity instanceof Player player && !(noCreative && player.isCreative())) {
                double d = player.position().distanceToSqr(new Vec3(x, y, z));
                if (d <= best) {
                    best = d;
                    nearest = player;
                }
            }
        }
        return nearest;
    }
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        chunkSource.chunkMap.getOrLoad(blockEntity.getBlockPos()).chunk.getBlockEntities().put(blockEntity.getBlockPos(), blockEntity);
    }
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = chunkSource.chunkMap.getOrLoad(pos).chunk.getBlockEntities().get(pos);
        return capability.type().isInstance(blockEntity) ? capability.type().cast(blockEntity) : null;
    }
    /** No sound device here: the sound is not played. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
}
