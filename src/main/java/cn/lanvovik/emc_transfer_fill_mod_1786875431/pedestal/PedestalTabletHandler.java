package cn.lanvovik.emc_transfer_fill_mod_1786875431.pedestal;

import java.math.BigInteger;
import java.util.List;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.block_entity.IDMPedestal;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.capabilities.item.IPedestalItem;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.api.proxy.ITransmutationProxy;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Pedestal behaviour for the transmutation tablet: item entities that land
 * in the pedestal's scan range are voided and converted into EMC, but only
 * when the nearest player has learned them.
 * <p>
 * Collection runs on a 10-block radius once per second.
 */
public final class PedestalTabletHandler implements IPedestalItem {

    /** Radius in blocks scanned around the pedestal. */
    private static final int COLLECT_RANGE = 10;

    /**
     * Collection interval in ticks. Items accumulate on the ground between
     * intervals.
     */
    private static final int COLLECT_INTERVAL_TICKS = 20;

    private static final String MSG_PEDESTAL_DESC = "message.emc_transfer_fill_mod_1786875431.pedestal_desc";

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Every tablet stack gets a fresh, stateless handler; all timing state lives in the
        // pedestal's cooldown.
        event.registerItem(
                PECapabilities.PEDESTAL_ITEM_CAPABILITY,
                (stack, context) -> new PedestalTabletHandler(),
                PEItems.TRANSMUTATION_TABLET
        );
    }

    @Override
    public <PEDESTAL extends BlockEntity & IDMPedestal> boolean updateInPedestal(
            ItemStack stack,
            Level level,
            BlockPos pos,
            PEDESTAL pedestal
    ) {
        // Only do work on the server.
        if (level.isClientSide) {
            return false;
        }

        // The scan runs on the tick the cooldown reaches zero, then rearms it to 20, so collection
        // fires about once a second rather than every tick.
        if (pedestal.getActivityCooldown() == 0) {
            pedestal.setActivityCooldown(level, pos, COLLECT_INTERVAL_TICKS);
            collectNearby(level, pos);
        } else {
            pedestal.decrementActivityCooldown(level, pos);
        }

        return false;
    }

    @Override
    public List<Component> getPedestalDescription(float tickRate) {
        return List.of(Component.translatable(MSG_PEDESTAL_DESC));
    }

    /**
     * Scan the tablet's pedestal range for {@link ItemEntity}s and convert any
     * that the nearest player has a ToK entry for into EMC, then void them.
     */
    private static void collectNearby(Level level, BlockPos pos) {
        // The nearest player within range receives the EMC.
        var nearestPlayer = level.getNearestPlayer(
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, COLLECT_RANGE, false
        );
        // With no player in range nothing is collected, and items stay on the ground until a
        // player comes near.
        if (!(nearestPlayer instanceof ServerPlayer serverPlayer)) {
            return;
        }

        IKnowledgeProvider knowledge = ITransmutationProxy.INSTANCE.getKnowledgeProviderFor(nearestPlayer.getUUID());
        if (knowledge == null) {
            return;
        }

        // The box spans 10 blocks each way from the pedestal block, a 21-block cube; the distance
        // check in the filter trims it to the sphere.
        AABB searchBox = new AABB(pos).inflate(COLLECT_RANGE);
        // Items still under pickup delay, such as ones just thrown or dropped, are skipped so they
        // are not voided before they can be picked up.
        List<ItemEntity> items = level.getEntitiesOfClass(
                ItemEntity.class,
                searchBox,
                entity -> entity.isAlive()
                        && !entity.hasPickUpDelay()
                        && !entity.getItem().isEmpty()
                        // Only grab items within the radius. The
                        // AABB we scan is a cube; the range is spherical.
                        && entity.distanceToSqr(pos.getCenter()) <= COLLECT_RANGE * COLLECT_RANGE
        );
        if (items.isEmpty()) {
            return;
        }

        BigInteger gain = BigInteger.ZERO;
        for (ItemEntity entity : items) {
            ItemStack item = entity.getItem();
            if (!knowledge.hasKnowledge(ItemInfo.fromStack(item))) {
                // Unlearned items stay on the ground.
                continue;
            }
            // Items with no sell value are left on the ground instead of being voided for nothing.
            long sell = IEMCProxy.INSTANCE.getSellValue(item);
            if (sell <= 0) {
                continue;
            }
            // BigInteger keeps the total exact however many stacks are found; for example, 64
            // items worth 8 EMC each add 512.
            gain = gain.add(BigInteger.valueOf(sell).multiply(BigInteger.valueOf(item.getCount())));
            // Remove the entity outright — the whole stack is credited.
            entity.discard();
        }
        // EMC is written and synced once per scan, and only when something was actually gained, so
        // an empty pass sends no packet.
        if (gain.signum() > 0) {
            knowledge.setEmc(knowledge.getEmc().add(gain));
            knowledge.syncEmc(serverPlayer);
        }
    }
}
