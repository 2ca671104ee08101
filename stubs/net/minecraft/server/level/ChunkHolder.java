// Stand-in for Minecraft's ChunkHolder: a loaded, ticking chunk.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkHolder {
    public final LevelChunk chunk = new LevelChunk();
    public LevelChunk getTickingChunk() { return chunk; }
}
