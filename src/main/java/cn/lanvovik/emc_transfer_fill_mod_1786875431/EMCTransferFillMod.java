/*
 * Entry point the mod loader builds with the mod event bus and container. Its constructor
 * registers the common config, the attachment types, mod-bus listeners for payload and capability
 * registration, and a game-bus server-tick listener. On the client it also adds key-mapping
 * registration and a client-tick listener.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.attachment.ModAttachments;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.client.ModClientEvents;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.client.ModClientInit;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.config.ModCommonConfig;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.curio.CurioTabletHandler;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.ModPayloads;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.pedestal.PedestalTabletHandler;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(EMCTransferFillMod.MODID)
public class EMCTransferFillMod {
    public static final String MODID = "emc_transfer_fill_mod_1786875431";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Gives other classes, such as the fill handler's debug logging, the one shared logger.
     */
    public static Logger log() {
        return LOGGER;
    }

    public EMCTransferFillMod(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, ModCommonConfig.SPEC);

        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        modEventBus.addListener(ModPayloads::register);
        modEventBus.addListener(PedestalTabletHandler::registerCapabilities);
        NeoForge.EVENT_BUS.addListener(CurioTabletHandler::onServerTick);

        // Client-only listeners are kept off a dedicated server because their code uses client
        // classes such as Minecraft and KeyMapping.
        if (FMLEnvironment.dist.isClient()) {
            modEventBus.addListener(ModClientInit::registerKeyMappings);
            NeoForge.EVENT_BUS.addListener(ModClientEvents::onClientTick);
        }
    }
}
