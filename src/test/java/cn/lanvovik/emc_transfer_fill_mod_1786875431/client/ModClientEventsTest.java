/*
 * Presses the mod's two keys and posts client ticks, then checks that each press takes effect
 * exactly once, only for the sending player, and not at all once the client has no player or
 * connection.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import java.util.List;

import moze_intel.projecte.gameObjs.container.TransmutationContainer;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ModClientEventsTest {
    @Test
    void eachPressActsOnceForTheSenderOnlyAndNothingIsSentWithoutAPlayer() {
        TestGame game = TestGame.client();
        ServerPlayer other = new ServerPlayer(game.level);
        game.server.getPlayerList().placeNewPlayer(other);
        game.wear(new ItemStack(PEItems.TRANSMUTATION_TABLET));

        KeyMapping.click(GLFW.GLFW_KEY_K);
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // Two clicks before one tick give two toggles, off and then back on; the clicks are not
        // merged into one.
        KeyMapping.click(GLFW.GLFW_KEY_I);
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // With no player or connection, this press must produce no fourth message.
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().connection = null;
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());

        assertInstanceOf(TransmutationContainer.class, game.player.containerMenu);
        assertEquals(List.of("Item collection enabled", "Item collection disabled", "Item collection enabled"),
                game.player.messages.stream().map(Component::getString).toList());
        // The second player gets neither a message nor a menu.
        assertTrue(other.messages.isEmpty() && other.containerMenu == null);
    }
}
