/*
 * Buys a recipe's missing ingredients with EMC on the server. tryFillMissing picks one learned,
 * EMC-valued item per ingredient and counts what the main inventory already holds. It prices the
 * shortfall against a budget made of personal EMC plus the EMC in non-relay storage block entities
 * in ticking chunks. Payment drains personal EMC first and then that world storage through
 * spendGlobalEmc, which walks the same chunks as sumGlobalStoredEmc. Any runtime exception is
 * caught and logged at debug level, and whatever already happened stays done.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.capabilities.PECapabilities;
import moze_intel.projecte.api.capabilities.block_entity.IEmcStorage;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.api.proxy.ITransmutationProxy;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Server-side EMC fill for recipes: buys missing ingredients with the player's personal EMC
 * and the EMC held in non-relay EMC storage in loaded chunks.
 */
public final class EmcTransferFillHandler {
    /** Cap on multi-craft slot population to keep a single action bounded. */
    private static final int MAX_CRAFT_FILL = 64;

    /**
     * Static helpers only; no instances.
     */
    private EmcTransferFillHandler() {
    }

    /**
     * Buys the recipe's missing known ingredients with EMC and puts them into {@code player}'s
     * inventory. With {@code placeAll}, buys for as many crafts as the budget allows, up to
     * {@link #MAX_CRAFT_FILL}.
     */
    public static void tryFillMissing(ServerPlayer player, Recipe<?> recipe, boolean placeAll) {
        // Creative players get nothing bought and pay nothing.
        if (recipe == null || player.isCreative()) {
            return;
        }
        try {
            // The knowledge provider holds both the learned items and the personal EMC balance
            // used below.
            IKnowledgeProvider knowledge = ITransmutationProxy.INSTANCE.getKnowledgeProviderFor(player.getUUID());
            if (knowledge == null) {
                return;
            }
            ServerLevel level = player.serverLevel();
            if (level == null) {
                return;
            }

            // one fillable stack per distinct item across the recipe's ingredients
            Map<Item, ItemStack> repByItem = new HashMap<>();
            // Counts how many ingredient slots resolve to each item. For example, four plank
            // ingredients that all pick the same plank item give 4.
            Map<Item, Integer> perCraftByItem = new HashMap<>();
            for (Ingredient ingredient : recipe.getIngredients()) {
                if (ingredient.isEmpty()) {
                    continue;
                }
                // Ingredients with no learned item of positive EMC value are skipped, so those
                // slots are never bought.
                ItemStack rep = pickFillableItem(ingredient, knowledge);
                if (rep == null || rep.isEmpty()) {
                    continue;
                }
                Item item = rep.getItem();
                // The first stack chosen for an item becomes its priced representative, and each
                // slot adds one to its per-craft count.
                repByItem.putIfAbsent(item, rep);
                perCraftByItem.merge(item, 1, Integer::sum);
            }
            if (repByItem.isEmpty()) {
                return;
            }

            // how many of each item the player already carries
            Map<Item, Integer> availableByItem = new HashMap<>();
            Inventory inv = player.getInventory();
            // Only the main item list is scanned, so armor and offhand stacks do not count as
            // already available.
            for (ItemStack s : inv.items) {
                if (!s.isEmpty() && repByItem.containsKey(s.getItem())) {
                    availableByItem.merge(s.getItem(), s.getCount(), Integer::sum);
                }
            }

            BigInteger personalBI = knowledge.getEmc();
            if (personalBI == null) {
                return;
            }
            long personal = personalBI.longValue();
            long global = sumGlobalStoredEmc(level);
            // Negative readings from either source add zero to the budget.
            long budget = Math.max(0, personal) + Math.max(0, global);
            if (budget <= 0) {
                return;
            }

            // total EMC per craft-slot set that is actually missing from the inventory
            long perCraftMissingCost = 0;
            for (Map.Entry<Item, ItemStack> e : repByItem.entrySet()) {
                long itemEmc = IEMCProxy.INSTANCE.getValue(e.getValue());
                if (itemEmc <= 0) {
                    continue;
                }
                int avail = availableByItem.getOrDefault(e.getKey(), 0);
                // With 3 slots of an item per craft and 1 already carried, 2 are missing for one
                // craft.
                int missingPerCraft = Math.max(0, perCraftByItem.get(e.getKey()) - avail);
                perCraftMissingCost += (long) missingPerCraft * itemEmc;
            }

            // pick a craft-slot count (never more than the budget allows for fully missing items)
            int craftCount = 1;
            if (placeAll && perCraftMissingCost > 0) {
                // A budget of 1000 with a cost of 30 per craft gives 33 crafts. A budget of 10000
                // is capped at 64. A budget of 10 still gives 1. When nothing is missing the cost
                // is 0 and this stays at 1.
                craftCount = (int) Math.min(MAX_CRAFT_FILL, Math.max(1, budget / perCraftMissingCost));
            }

            // buy missing items within budget and record what to add to the inventory
            Map<Item, Integer> toBuy = new HashMap<>();
            long totalCost = 0;
            long remainingBudget = budget;
            for (Map.Entry<Item, ItemStack> e : repByItem.entrySet()) {
                Item item = e.getKey();
                ItemStack rep = e.getValue();
                long itemEmc = IEMCProxy.INSTANCE.getValue(rep);
                if (itemEmc <= 0) {
                    continue;
                }
                int avail = availableByItem.getOrDefault(item, 0);
                // The carried amount is subtracted once from the total for all crafts, not once
                // per craft.
                int needed = perCraftByItem.get(item) * craftCount;
                int missing = Math.max(0, needed - avail);
                if (missing <= 0) {
                    continue;
                }
                long cost = itemEmc * missing;
                // An unaffordable item is skipped while cheaper ones may still be bought. Under a
                // tight budget, HashMap iteration order decides which items come first.
                if (cost > remainingBudget) {
                    continue;
                }
                toBuy.put(item, missing);
                totalCost += cost;
                remainingBudget -= cost;
            }
            if (toBuy.isEmpty()) {
                return;
            }

            // spend: personal EMC first, then the global network
            BigInteger personalBal = knowledge.getEmc();
            BigInteger costBI = BigInteger.valueOf(totalCost);
            // With a balance of 100 and a cost of 250, personal EMC drops to 0 and 150 is drawn
            // from world storage.
            BigInteger fromPersonal = personalBal.min(costBI);
            knowledge.setEmc(personalBal.subtract(fromPersonal));
            // Sends the new balance to the player's client.
            knowledge.syncEmc(player);
            long fromGlobal = costBI.subtract(fromPersonal).longValue();
            if (fromGlobal > 0) {
                // The items below are handed out after this call without checking how much it
                // actually extracted.
                spendGlobalEmc(level, fromGlobal);
            }

            for (Map.Entry<Item, Integer> e : toBuy.entrySet()) {
                ItemStack stack = new ItemStack(e.getKey(), e.getValue());
                // Whatever add cannot place stays in the stack and is dropped at the player.
                if (!inv.add(stack)) {
                    player.drop(stack, false);
                }
            }
            // A null player argument plays the sound for everyone nearby, including the buyer.
            level.playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP,
                    SoundSource.PLAYERS, 0.5f, 1.0f);
        } catch (RuntimeException ex) {
            // Only a debug line is written, so a failure after payment leaves the EMC spent.
            EMCTransferFillMod.log().debug("EMC transfer fill failed: {}", ex.getMessage());
        }
    }

    /**
     * Returns the first stack in the ingredient's listed order that the player has learned and
     * whose EMC value is positive, or null when there is none.
     */
    private static ItemStack pickFillableItem(Ingredient ingredient, IKnowledgeProvider knowledge) {
        for (ItemStack stack : ingredient.getItems()) {
            if (stack.isEmpty()) {
                continue;
            }
            ItemInfo info = ItemInfo.fromItem(stack.getItem());
            if (knowledge.hasKnowledge(stack)
                    && IEMCProxy.INSTANCE.hasValue(info)
                    && IEMCProxy.INSTANCE.getValue(info) > 0) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Adds the stored EMC of every non-relay EMC storage found by a capability lookup on each
     * block entity in the level's ticking chunks. If an exception occurs, the partial total
     * reached so far is returned.
     */
    private static long sumGlobalStoredEmc(ServerLevel level) {
        long total = 0;
        try {
            for (ChunkHolder holder : level.getChunkSource().chunkMap.getChunks()) {
                // Chunks that are not ticking return null and are left out, so they never count
                // toward the budget.
                LevelChunk chunk = holder.getTickingChunk();
                if (chunk == null) {
                    continue;
                }
                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    IEmcStorage storage = level.getCapability(PECapabilities.EMC_STORAGE_CAPABILITY, be.getBlockPos(), null);
                    if (storage != null && !storage.isRelay()) {
                        total += storage.getStoredEmc();
                    }
                }
            }
        } catch (RuntimeException ex) {
            EMCTransferFillMod.log().debug("Failed to sum global EMC: {}", ex.getMessage());
        }
        return total;
    }

    /**
     * Walks the same chunks and storages as sumGlobalStoredEmc and takes EMC from each until the
     * amount reaches zero. Any amount still left after the walk is simply not taken.
     */
    private static void spendGlobalEmc(ServerLevel level, long amount) {
        try {
            for (ChunkHolder holder : level.getChunkSource().chunkMap.getChunks()) {
                LevelChunk chunk = holder.getTickingChunk();
                if (chunk == null) {
                    continue;
                }
                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    if (amount <= 0) {
                        return;
                    }
                    IEmcStorage storage = level.getCapability(PECapabilities.EMC_STORAGE_CAPABILITY, be.getBlockPos(), null);
                    if (storage != null && !storage.isRelay()) {
                        // A simulated extract first finds how much this storage can give, up to
                        // the amount still owed. Only that much is then really extracted.
                        long available = storage.extractEmc(amount, IEmcStorage.EmcAction.SIMULATE);
                        if (available > 0) {
                            amount -= storage.extractEmc(available, IEmcStorage.EmcAction.EXECUTE);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            EMCTransferFillMod.log().debug("Failed to spend global EMC: {}", ex.getMessage());
        }
    }
}
