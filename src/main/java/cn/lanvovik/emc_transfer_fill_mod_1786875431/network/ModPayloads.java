/*
 * Registers the quick-access key payload that clients send to the server, and routes each decoded
 * action to the matching curio tablet handler for the sending player.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.network;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.EMCTransferFillMod;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.curio.CurioTabletHandler;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload.ServerboundCurioKeyPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * All custom-payload registration lives here.
 * <p>
 * Registration is event-driven: on NeoForge we hook
 * {@link RegisterPayloadHandlersEvent}.
 */
public final class ModPayloads {
    private ModPayloads() {
    }

    /**
     * @param event NeoForge payload-handler registration event.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // Protocol version for this mod's payloads.
        PayloadRegistrar registrar = event.registrar("1");

        // playToServer accepts this type only from client to server, and the handler receives the
        // payload already decoded by its stream codec.
        registrar.playToServer(
                ServerboundCurioKeyPayload.TYPE,
                ServerboundCurioKeyPayload.STREAM_CODEC,
                (payload, context) -> {
                    // Anything other than a ServerPlayer is ignored, because both tablet handler
                    // calls need a ServerPlayer.
                    if (!(context.player() instanceof ServerPlayer player)) {
                        return;
                    }
                    // Both enum constants have a case, so each decodable action reaches exactly
                    // one handler.
                    switch (payload.action()) {
                        case OPEN_TABLE -> CurioTabletHandler.openTableGui(player);
                        case TOGGLE_COLLECT -> CurioTabletHandler.toggleCollection(player);
                    }
                }
        );

        EMCTransferFillMod.log().debug("Registered payloads for {}", EMCTransferFillMod.MODID);
    }

}
