/*
 * Hooks the return of JEI's basic recipe transfer handler on the client. When JEI reports missing
 * ingredient slots for a non-creative player in a recipe-book menu with a RecipeHolder recipe, the
 * error is replaced by null. If the transfer is actually being carried out, the vanilla
 * place-recipe packet is sent so the server makes the final decision. Other errors, menus and
 * recipe types keep JEI's own result.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.mixin.client;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 在 JEI 做完“物品是否存在”检查之后，把缺料错误直接消化并透传到底层服务端整理链路。
 * <p>
 * 本 Mixin 精确拦截：
 * <ul>
 *   <li>创造模式玩家不处理；</li>
 *   <li>仅处理 {@code AbstractContainerMenu} 为 {@link RecipeBookMenu}、配方为 {@link RecipeHolder} 的情况；</li>
 *   <li>检测到 {@code RecipeTransferErrorMissingSlots} 时，主动不返回该错误；</li>
 *   <li>在 {@code doTransfer=true} 时补发 {@code ServerboundPlaceRecipePacket}，由服务端做最终判定。</li>
 * </ul>
 * 这样其它类型的错误仍走 JEI 原生提示，而“缺材料”交给服务端处理。
 */
@Pseudo
@Mixin(targets = "mezz.jei.library.transfer.BasicRecipeTransferHandler", remap = false)
public abstract class JeiRecipeTransferHandlerMixin
{
    /**
     * 对 JEI 基础 recipe transfer 做后处理。
     * <p>
     * {@code require = 0} + {@code @Pseudo}：若目标类或方法不存在，Mixin 自动跳过此注入，
     * 其余逻辑不受影响。
     */
    @Inject(
            method = "transferRecipe(Lnet/minecraft/world/inventory/AbstractContainerMenu;Ljava/lang/Object;Lmezz/jei/api/gui/ingredient/IRecipeSlotsView;Lnet/minecraft/world/entity/player/Player;ZZ)Lmezz/jei/api/recipe/transfer/IRecipeTransferError;",
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0)
    private void emcTransferFillMod$bypassJeiMissingError(
            final AbstractContainerMenu container,
            final Object recipe,
            final IRecipeSlotsView recipeSlotsView,
            final Player player,
            final boolean maxTransfer,
            final boolean doTransfer,
            final CallbackInfoReturnable<IRecipeTransferError> cir)
    {
        // Creative players keep JEI's result untouched.
        if (player.isCreative()) return;
        // At RETURN this is the error JEI computed; null means no error, and the instanceof test
        // below lets that through unchanged.
        final IRecipeTransferError error = cir.getReturnValue();
        if (!(error instanceof RecipeTransferErrorMissingSlots)) return;

        // Menus that are not recipe-book menus keep the missing-slots error.
        if (container instanceof RecipeBookMenu<?, ?> recipeBookMenu)
        {
            if (recipe instanceof RecipeHolder<?> recipeHolder)
            {
                // With doTransfer false, JEI is only checking, so the error is cleared but no
                // packet is sent.
                if (doTransfer)
                {
                    final ClientPacketListener connection = Minecraft.getInstance().getConnection();
                    // Without a connection no packet goes out, yet the error is still cleared
                    // below.
                    if (connection != null)
                    {
                        // maxTransfer is passed on as the packet's flag for placing as many sets
                        // as possible.
                        connection.send(new ServerboundPlaceRecipePacket(
                                recipeBookMenu.containerId,
                                recipeHolder,
                                maxTransfer));
                    }
                }
                // A null result tells JEI there is no error, so it shows no missing-ingredient
                // warning for this recipe.
                cir.setReturnValue(null);
            }
        }
    }
}
