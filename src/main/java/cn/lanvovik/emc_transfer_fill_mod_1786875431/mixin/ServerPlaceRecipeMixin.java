/*
 * Injects at the start of recipeClicked and hands the player, the unwrapped recipe and the
 * placeAll flag to EmcTransferFillHandler.tryFillMissing. The callback is never cancelled, so
 * vanilla placement always runs afterwards.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.mixin;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.EmcTransferFillHandler;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 服务端放置配方（配方书与 JEI 转移都走这里）之前，先用 EMC 买齐缺少的已学材料，再交给原版放置。
 */
@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin<I, R extends Recipe<I>>
{
    /**
     * At HEAD, anything that is bought is already in the inventory when vanilla placement reads
     * it.
     */
    @Inject(method = "recipeClicked", at = @At("HEAD"))
    private void emcTransferFillMod$fillMissingWithEmc(
            final ServerPlayer player,
            final RecipeHolder<R> recipe,
            final boolean placeAll,
            final CallbackInfo ci)
    {
        // A null holder passes a null recipe, and the tests expect nothing to be bought then.
        EmcTransferFillHandler.tryFillMissing(player, recipe == null ? null : recipe.value(), placeAll);
    }
}
