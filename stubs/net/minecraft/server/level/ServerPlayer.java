// Stand-in for Minecraft's ServerPlayer: opens menus, keeps the system messages sent to its chat.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;
    public ServerPlayer(ServerLevel level) { super(level); }
    public ServerLevel serverLevel() { return (ServerLevel) level; }
    /**
     * Returns true even when the mode is unchanged, unlike vanilla, which returns false then.
     */
    public boolean setGameMode(GameType gameType) {
        this.gameType = gameType;
        return true;
    }
    @Override
    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Ids count up without wrapping, unlike vanilla's 1 to 100 cycle.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        extraData.accept(new RegistryFriendlyByteBuf(Unpooled.buffer()));
    }
}
