package cn.lanvovik.emc_transfer_fill_mod_1786875431.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ModClientEventsTest {
    @Test
    void eachPressTogglesCollectionOnceAndNothingIsSentWithoutAPlayer() {
        TestGame game = TestGame.client();

        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        KeyMapping.click(GLFW.GLFW_KEY_I);
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().connection = null;
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());

        assertEquals(List.of("Item collection enabled", "Item collection disabled", "Item collection enabled"),
                game.player.messages.stream().map(Component::getString).toList());
    }
}
