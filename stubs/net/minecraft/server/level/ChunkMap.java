// Stand-in for Minecraft's ChunkMap: the loaded chunks by chunk coordinates.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class ChunkMap {
    private final Map<Long, ChunkHolder> chunks = new HashMap<>();
    public ChunkHolder getOrLoad(BlockPos pos) { return chunks.computeIfAbsent(((long) (pos.getX() >> 4) << 32) ^ (pos.getZ() >> 4 & 0xffffffffL), k -> new ChunkHolder()); }
    public Iterable<ChunkHolder> getChunks() { return chunks.values(); }
}
