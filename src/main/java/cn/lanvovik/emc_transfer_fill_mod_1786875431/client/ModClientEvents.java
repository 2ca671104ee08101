/*
 * On each client tick while a player exists, turns every buffered press of the two mod key
 * mappings into one serverbound key payload that carries the matching action.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.client;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload.CurioKeyAction;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload.ServerboundCurioKeyPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Polls the mod's key mappings each tick and fires the matching serverbound Curio key message.
 */
public final class ModClientEvents {
    private ModClientEvents() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player, presses are not consumed and stay buffered in the mappings.
        if (mc.player == null) {
            return;
        }
        // Loops until the buffer is empty, so two presses in one tick send two payloads.
        while (ModKeyMappings.OPEN_TABLE.get().consumeClick()) {
            PacketDistributor.sendToServer(new ServerboundCurioKeyPayload(CurioKeyAction.OPEN_TABLE));
        }
        while (ModKeyMappings.TOGGLE_COLLECT.get().consumeClick()) {
            PacketDistributor.sendToServer(new ServerboundCurioKeyPayload(CurioKeyAction.TOGGLE_COLLECT));
        }
    }
}
