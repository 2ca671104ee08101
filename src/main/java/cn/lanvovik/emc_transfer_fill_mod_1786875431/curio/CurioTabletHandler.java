/*
 * Runs the server side of a worn transmutation-table curio: a server-tick hook scans all online
 * players on an interval, a toggle flips a per-player attachment flag, and a third entry opens
 * ProjectE's transmutation menu. Each entry first checks that the curios mod is loaded, and
 * findWornTable confirms the player wears an item tagged curios:transmutation_table in that slot.
 * collectNearby gathers nearby dropped items, may learn them through learnItem, removes them, and
 * adds their summed sell value to the player's EMC in one write and sync. The static tick counter
 * is the only state shared between calls.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.curio;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.EMCTransferFillMod;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.attachment.ModAttachments;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.config.ModCommonConfig;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.event.PlayerAttemptLearnEvent;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.api.proxy.ITransmutationProxy;
import moze_intel.projecte.gameObjs.container.TransmutationContainer;
import moze_intel.projecte.utils.text.PELang;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Curios 「transmutation_table」槽位的全部逻辑：自动采集、按键切换采集、打开交互 GUI。
 * <p>
 * 槽位判定走 {@code curios:transmutation_table} 物品 tag：任何标了该 tag 的饰品都能生效，
 * 本模组不绑定某一具体饰品。
 * <p>
 * 每个对外入口都先用 {@link #isCuriosLoaded()} 检查，未装 Curios 时直接短路。
 */
public final class CurioTabletHandler
{
    /**
     * Curios 槽位 identifier。
     */
    public static final String SLOT_ID = "transmutation_table";

    /**
     * 「transmutation_table」饰品标签，与 curios 槽位 identifier 同名。
     */
    private static final TagKey<Item> TRANSMUTATION_TABLE_TAG = ItemTags.create(
            ResourceLocation.fromNamespaceAndPath("curios", SLOT_ID));

    /**
     * Translation keys passed to Component.translatable, so the client resolves the text in its
     * own language.
     */
    private static final String MSG_COLLECT_ENABLED = "message.emc_transfer_fill_mod_1786875431.collect_enabled";
    private static final String MSG_COLLECT_DISABLED = "message.emc_transfer_fill_mod_1786875431.collect_disabled";

    /**
     * One counter for the whole server, not per player, so every player is scanned on the same
     * tick.
     */
    private static int tickCounter = 0;

    private CurioTabletHandler()
    {
    }

    /**
     * 服务端每刻触发；按 {@link ModCommonConfig#collectIntervalTicks} 取模，对所有在线玩家执行一轮采集。
     */
    public static void onServerTick(final ServerTickEvent.Post event)
    {
        if (!isCuriosLoaded()) return;
        // Math.max repeats the spec's lower bound of 2 here. With the default 20, scans run on
        // ticks 20, 40, 60, once a second.
        final int interval = Math.max(2, ModCommonConfig.CONFIG.collectIntervalTicks.get());
        // Pre-increment means the first scan happens when the counter reaches the interval, not on
        // the first tick.
        if (++tickCounter % interval != 0) return;

        final MinecraftServer server = event.getServer();
        for (final ServerPlayer player : server.getPlayerList().getPlayers())
        {
            // Catching per player means one player's failure, logged only at debug level, does not
            // skip the players after them in this pass.
            try
            {
                collectNearby(player);
            }
            catch (final RuntimeException ex)
            {
                EMCTransferFillMod.log().debug("EMC curio auto-collect failed: {}", ex.getMessage());
            }
        }
    }

    /**
     * 打开转化台容器 GUI（ProjectE 的 {@link TransmutationContainer}）。
     * 仅当平板槽位佩戴时生效；未佩戴则无操作。
     */
    public static void openTableGui(final ServerPlayer player)
    {
        if (!isCuriosLoaded()) return;
        // findWornTable returns ItemStack.EMPTY, never null, so isEmpty is the test for "not
        // worn".
        if (findWornTable(player).isEmpty()) return;
        // The second argument writes one false boolean into the extra data sent to the client with
        // the open-menu request, for the client-side menu to read.
        player.openMenu(new MenuProvider()
        {
            @NotNull
            @Override
            public AbstractContainerMenu createMenu(final int windowId, @NotNull final Inventory playerInventory, @NotNull final Player menuPlayer)
            {
                return new TransmutationContainer(windowId, playerInventory);
            }

            @NotNull
            @Override
            public Component getDisplayName()
            {
                return PELang.TRANSMUTATION_TRANSMUTE.translate();
            }
        }, buf -> buf.writeBoolean(false));
    }

    /**
     * 切换自动采集开关并通知玩家。
     */
    public static void toggleCollection(final ServerPlayer player)
    {
        if (!isCuriosLoaded()) return;
        // Reads the attachment's current value and stores its negation; the new value then picks
        // the enabled or disabled message.
        final boolean nowEnabled = !player.getData(ModAttachments.COLLECT_ENABLED.get());
        player.setData(ModAttachments.COLLECT_ENABLED.get(), nowEnabled);
        player.sendSystemMessage(Component.translatable(
                nowEnabled ? MSG_COLLECT_ENABLED : MSG_COLLECT_DISABLED));
    }

    /**
     * 在 Curios 库存中查找「transmutation_table」槽位佩戴的物品。
     */
    private static ItemStack findWornTable(final ServerPlayer player)
    {
        // Empty when the player has no curios inventory, and then nothing counts as worn.
        final Optional<ICuriosItemHandler> handler = CuriosApi.getCuriosInventory(player);
        if (handler.isEmpty()) return ItemStack.EMPTY;

        // A slot type can hold several stacks; the first non-empty one carrying the tag is
        // returned, and an untagged item in the slot is ignored.
        for (final SlotResult result : handler.get().findCurios(SLOT_ID))
        {
            final ItemStack stack = result.stack();
            if (!stack.isEmpty() && stack.is(TRANSMUTATION_TABLE_TAG)) return stack;
        }
        return ItemStack.EMPTY;
    }

    /**
     * 采集一名玩家附近的掉落物：累计 EMC 后设置到该玩家的 ProjectE 知识（不存入平板）。
     */
    private static void collectNearby(final ServerPlayer player)
    {
        // Cheap checks come first; no entity is queried or removed unless the flag is on, the
        // table is worn and a knowledge provider exists.
        if (!player.getData(ModAttachments.COLLECT_ENABLED.get())) return;
        if (findWornTable(player).isEmpty()) return;

        final ServerLevel level = player.serverLevel();
        if (level == null) return;

        final IKnowledgeProvider knowledge = ITransmutationProxy.INSTANCE.getKnowledgeProviderFor(player.getUUID());
        if (knowledge == null) return;

        final int range = ModCommonConfig.CONFIG.collectRange.get();
        // Distances are compared squared to avoid a square root; range 8 gives 64.0.
        final double rangeSq = (double) range * range;
        // Inflating the bounding box by the range gives a cube; the predicate cuts it to a sphere
        // and skips dead or empty entities and items still under pickup delay.
        final List<ItemEntity> items = level.getEntitiesOfClass(
                ItemEntity.class,
                player.getBoundingBox().inflate(range),
                e -> e.isAlive()
                        && !e.hasPickUpDelay()
                        && !e.getItem().isEmpty()
                        && e.distanceToSqr(player) <= rangeSq);
        if (items.isEmpty()) return;

        final boolean nbtDistinct = ModCommonConfig.CONFIG.nbtDistinct.get();
        final boolean autoLearn = ModCommonConfig.CONFIG.autoLearn.get();
        BigInteger gain = BigInteger.ZERO;

        for (final ItemEntity entity : items)
        {
            final ItemStack stack = entity.getItem();

            // NBT 区分：带组件的物品不采集
            if (nbtDistinct && !stack.isComponentsPatchEmpty()) continue;

            // The sell value is for one item; zero or less means no EMC, and such stacks are left
            // untouched.
            final long sellValue = IEMCProxy.INSTANCE.getSellValue(stack);
            if (sellValue <= 0L) continue;

            // 自动学习
            if (autoLearn) learnItem(player, knowledge, stack);

            final BigInteger count = BigInteger.valueOf(stack.getCount());
            // BigInteger keeps the sum from wrapping: a sell value of 2048 and a count of 64 adds
            // 131072, and many large stacks can go past the range of long.
            gain = gain.add(BigInteger.valueOf(sellValue).multiply(count));
            // The entity is removed only after its value is added, so every discarded stack counts
            // toward the gain.
            entity.discard(); // 移除已采集的掉落物
        }

        // If every item was skipped, the gain stays zero and no write or sync happens.
        if (gain.signum() > 0)
        {
            // One set and one sync per scan rather than one per item.
            knowledge.setEmc(knowledge.getEmc().add(gain));
            // 把 EMC 变更同步给该玩家
            knowledge.syncEmc(player);
        }
    }

    /**
     * 把物品加入该玩家的 ProjectE 知识，并尊重 {@link PlayerAttemptLearnEvent}。
     */
    private static void learnItem(final ServerPlayer player, final IKnowledgeProvider knowledge, final ItemStack stack)
    {
        try
        {
            // info keeps the raw stack data; cleanedInfo is ProjectE's persistent form, which
            // knowledge is checked and stored against, while the event receives both.
            final ItemInfo info = ItemInfo.fromStack(stack);
            final ItemInfo cleanedInfo = IEMCProxy.INSTANCE.getPersistentInfo(info);

            // 知识已存在时跳过，避免触发学习事件。
            if (knowledge.hasKnowledge(cleanedInfo))
            {
                return;
            }

            final PlayerAttemptLearnEvent pre = new PlayerAttemptLearnEvent(player, info, cleanedInfo);
            // Any listener that cancels the event stops the learn.
            if (NeoForge.EVENT_BUS.post(pre).isCanceled()) return;

            // The sync runs only when addKnowledge reports a change, so the client hears only of
            // real additions.
            if (knowledge.addKnowledge(cleanedInfo))
            {
                knowledge.syncKnowledgeChange(player, cleanedInfo, true);
            }
        }
        catch (final RuntimeException ex)
        {
            // Swallowed so that collection of the remaining items goes on.
            EMCTransferFillMod.log().debug("Failed to auto-learn {} while collecting: {}", stack, ex.getMessage());
        }
    }

    /**
     * Curios 是否已装载；用作所有对外入口的短路开关，避免未装 Curios 时触及 Curios 类。
     */
    private static boolean isCuriosLoaded()
    {
        return ModList.get().isLoaded("curios");
    }
}
