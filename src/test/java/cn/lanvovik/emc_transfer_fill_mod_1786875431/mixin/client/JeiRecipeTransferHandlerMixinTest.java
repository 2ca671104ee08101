/*
 * Passes JEI transfer results through the client hook. A missing-ingredients error on a
 * recipe-book menu for a non-creative player becomes no error, and a real transfer sends one
 * place-recipe packet. Every other case keeps its error and sends nothing.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import java.util.List;

import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class JeiRecipeTransferHandlerMixinTest {
    private final TestGame game = TestGame.client();
    /**
     * The container id 7 reappears in the packet that is sent.
     */
    private final RecipeBookMenu<?, ?> menu = new RecipeBookMenu<Object, Object>(7) { };
    private final RecipeHolder<?> recipe = new RecipeHolder<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "torch"), (Recipe<Object>) List::of);
    private final RecipeTransferErrorMissingSlots missing = new RecipeTransferErrorMissingSlots();

    /**
     * The callback starts out holding the given error; whatever the handler leaves in it is
     * returned.
     */
    private IRecipeTransferError transfer(AbstractContainerMenu container, IRecipeTransferError error, boolean doTransfer) throws Throwable {
        CallbackInfoReturnable<IRecipeTransferError> cir = new CallbackInfoReturnable<>("transferRecipe", true, error);
        // Arguments: container, recipe, null slots view, player, false, doTransfer, and the
        // callback.
        TestGame.inject(new JeiRecipeTransferHandlerMixin() { }, container, recipe, null, game.player, false, doTransfer, cir);
        return cir.getReturnValue();
    }

    @Test
    void missingIngredientsBecomeNoErrorAndTheTransferAsksTheServer() throws Throwable {
        // A check without doTransfer clears the error but sends nothing.
        assertNull(transfer(menu, missing, false));
        assertTrue(Minecraft.getInstance().connection.sent.isEmpty());
        assertNull(transfer(menu, missing, true));
        // One packet, carrying id 7, this recipe and false.
        assertEquals(List.of(new ServerboundPlaceRecipePacket(7, recipe, false)), Minecraft.getInstance().connection.sent);
    }

    @Test
    void otherErrorsMenusAndCreativePlayersPassThrough() throws Throwable {
        IRecipeTransferError other = new IRecipeTransferError() { };
        // Errors of other types are returned unchanged.
        assertSame(other, transfer(menu, other, true));
        // The menu is not a recipe-book menu, so the error stays.
        assertSame(missing, transfer(new AbstractContainerMenu(1) { }, missing, true));
        game.player.setGameMode(GameType.CREATIVE);
        // A creative player keeps the error, and no packet is sent.
        assertSame(missing, transfer(menu, missing, true));
        assertTrue(Minecraft.getInstance().connection.sent.isEmpty());
    }
}
