/*
 * Calls the recipe-placement hook directly with hand-built recipes and checks which missing
 * ingredients the player's EMC buys into the inventory, where that EMC comes from, and when
 * nothing happens.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import java.util.List;

import moze_intel.projecte.gameObjs.block_entity.EmcBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ServerPlaceRecipeMixinTest {
    private final TestGame game = TestGame.client();
    /**
     * Sticks are worth 4 EMC and coal is worth 10.
     */
    private final Item stick = TestGame.item("stick", 4);
    private final Item coal = TestGame.item("coal", 10);

    private void place(boolean placeAll, Item... ingredients) throws Throwable {
        // Recipe is used as a lambda that returns one ingredient per item given.
        Recipe<Object> recipe = () -> List.of(ingredients).stream().map(Ingredient::of).toList();
        // An anonymous subclass is needed because inject searches the superclass for the @Inject
        // handler.
        TestGame.inject(new ServerPlaceRecipeMixin<>() { }, game.player,
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("minecraft", "torch"), recipe),
                placeAll, new CallbackInfo("recipeClicked", true));
    }

    private int count(Item item) {
        return game.player.getInventory().items.stream().filter(s -> s.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void buysTheMissingLearnedIngredientWithThePlayersEmc() throws Throwable {
        // The stick is already held, so only the coal is bought: 100 - 10 = 90.
        game.learn(coal, 100);
        game.player.getInventory().add(new ItemStack(stick));

        place(false, coal, stick);

        assertEquals(1, count(coal));
        assertEquals(1, count(stick));
        assertEquals(90, game.knowledge.getEmc().longValue());
    }

    @Test
    void paysFromThePlayerFirstThenFromStorageButNeverFromARelay() throws Throwable {
        EmcBlockEntity storage = new EmcBlockEntity(new BlockPos(0, 0, 0), 6, false);
        EmcBlockEntity relay = new EmcBlockEntity(new BlockPos(1, 0, 0), 100, true);
        game.level.setBlockEntity(storage);
        game.level.setBlockEntity(relay);
        // Coal costs 10, paid as 4 from the player and 6 from storage; the second call still lacks
        // one coal, has nothing left to pay with, and leaves the relay's 100 untouched.
        game.learn(coal, 4);

        place(false, coal);
        place(false, coal, coal);

        assertEquals(1, count(coal));
        assertEquals(0, game.knowledge.getEmc().longValue());
        assertEquals(0, storage.getStoredEmc());
        assertEquals(100, relay.getStoredEmc());
    }

    @Test
    void placeAllBuysForAsManyCraftsAsTheBudgetAllowsUpTo64() throws Throwable {
        game.learn(stick, 1000);
        // 1000 EMC would pay for 250 sticks, but the purchase stops at 64.
        place(true, stick);
        assertEquals(64, count(stick));

        game.learn(coal, 35);
        // 35 EMC pays for 3 coal at 10 each, leaving 5.
        place(true, coal);
        assertEquals(3, count(coal));
        assertEquals(5, game.knowledge.getEmc().longValue());
    }

    @Test
    void skipsAnIngredientTooDearOrUnlearnedAndBuysACheaperOne() throws Throwable {
        Item diamond = TestGame.item("diamond", 8192);
        game.learn(diamond, 0);
        game.learn(coal, 50);

        // The diamond costs 8192, more than the 50 available, and the stick is unlearned, so only
        // the coal is bought.
        place(false, diamond, coal, stick);

        assertEquals(0, count(diamond) + count(stick));
        assertEquals(1, count(coal));
    }

    @Test
    void doesNothingForACreativePlayerOrWithoutARecipe() throws Throwable {
        game.learn(coal, 100);
        // The holder is null here.
        TestGame.inject(new ServerPlaceRecipeMixin<>() { }, game.player, null, false, new CallbackInfo("recipeClicked", true));
        game.player.setGameMode(GameType.CREATIVE);
        place(false, coal);

        assertEquals(0, count(coal));
        assertEquals(100, game.knowledge.getEmc().longValue());
    }

    @Test
    void dropsWhatAFullInventoryCannotHold() throws Throwable {
        Item dirt = TestGame.item("dirt", 1);
        // 36 stacks of 64 fill the main inventory, so the coal bought is dropped into the level
        // and still costs 10.
        for (int slot = 0; slot < 36; slot++) {
            game.player.getInventory().add(new ItemStack(dirt, 64));
        }
        game.learn(coal, 100);

        place(false, coal);

        ItemEntity dropped = (ItemEntity) game.level.entities.get(game.level.entities.size() - 1);
        assertEquals(coal, dropped.getItem().getItem());
        assertEquals(90, game.knowledge.getEmc().longValue());
    }
}
