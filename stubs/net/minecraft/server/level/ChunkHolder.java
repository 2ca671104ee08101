// Stand-in for Minecraft's ChunkHolder: a loaded chunk, ticking unless a test stops it.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkHolder {
    public final LevelChunk chunk = new LevelChunk();
    public boolean ticking = true;
    public LevelChunk getTickingChunk() { return ticking ? chunk : null; }
}
