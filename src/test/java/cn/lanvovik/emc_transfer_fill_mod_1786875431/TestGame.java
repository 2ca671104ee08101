package cn.lanvovik.emc_transfer_fill_mod_1786875431;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.config.ModCommonConfig;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.curio.CurioTabletHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.api.proxy.ITransmutationProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.injection.Inject;

import top.theillusivec4.curios.api.CuriosApi;

/** A new game with the mod started through the stand-in loader and one survival player at the origin. */
public final class TestGame {
    /**
     * Field initializers run before the constructor body, so the server, player and knowledge
     * exist before the mod loads.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level);
    public final IKnowledgeProvider knowledge = ITransmutationProxy.INSTANCE.getKnowledgeProviderFor(player.getUUID());

    private TestGame(Dist dist, String... otherMods) {
        ModLoader.load(EMCTransferFillMod.class, dist, otherMods);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft.getInstance().player = player;
        // Key presses are sent through this player and connection. Tests clear both to check that
        // nothing goes out.
        Minecraft.getInstance().connection = new ClientPacketListener();
    }

    /** A client with its integrated server, with ProjectE, Curios and JEI loaded. */
    public static TestGame client() {
        return new TestGame(Dist.CLIENT, "projecte", "curios", "jei");
    }

    public static TestGame start(Dist dist, String... otherMods) {
        return new TestGame(dist, otherMods);
    }

    /** A new item worth {@code emc}. */
    public static Item item(String id, long emc) {
        Item item = new Item("minecraft:" + id);
        // An emc of 0 makes the item worthless, so auto-collect leaves it.
        IEMCProxy.INSTANCE.setValue(item, emc);
        return item;
    }

    /** The player learns {@code item} and holds {@code emc}. */
    public void learn(Item item, long emc) {
        knowledge.addKnowledge(ItemInfo.fromItem(item));
        // setEmc replaces the balance rather than adding to it. After learn(stick, 1000) and then
        // learn(coal, 35), the player holds 35.
        knowledge.setEmc(BigInteger.valueOf(emc));
    }

    /** Calls the mixin's {@code @Inject} handler the way Mixin would, on an instance of the mixin class. */
    public static void inject(Object mixin, Object... args) throws Throwable {
        // Tests pass an anonymous subclass of the abstract mixin, so the handlers are declared on
        // its superclass. Every @Inject method gets the same args.
        for (Method handler : mixin.getClass().getSuperclass().getDeclaredMethods()) {
            if (handler.isAnnotationPresent(Inject.class)) {
                handler.setAccessible(true);
                try {
                    handler.invoke(mixin, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the handler's own exception, so a test sees it unwrapped.
                    throw e.getCause();
                }
            }
        }
    }

    public void wear(ItemStack stack) {
        CuriosApi.getCuriosInventory(player).orElseThrow().setEquippedCurio(CurioTabletHandler.SLOT_ID, 0, stack);
    }

    /** Server ticks for one collection interval: exactly one auto-collect scan runs among them. */
    public void scan() {
        // The interval is read from the config on each call, so a test that reloads the config
        // changes how many ticks run.
        for (int tick = 0; tick < ModCommonConfig.CONFIG.collectIntervalTicks.get(); tick++) {
            server.tickServer();
        }
    }

    public ItemEntity drop(ItemStack stack, double x, double y, double z) {
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(entity);
        return entity;
    }
}
