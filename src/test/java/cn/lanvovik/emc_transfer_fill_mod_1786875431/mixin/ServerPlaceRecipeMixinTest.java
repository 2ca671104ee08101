package cn.lanvovik.emc_transfer_fill_mod_1786875431.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ServerPlaceRecipeMixinTest {
    private final TestGame game = TestGame.client();
    private final Item stick = TestGame.item("stick", 4);
    private final Item coal = TestGame.item("coal", 10);

    private void place(boolean placeAll, Item... ingredients) throws Throwable {
        Recipe<Object> recipe = () -> List.of(ingredients).stream().map(Ingredient::of).toList();
        TestGame.inject(new ServerPlaceRecipeMixin<>() { }, game.player,
                new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("minecraft", "torch"), recipe),
                placeAll, new CallbackInfo("recipeClicked", true));
    }

    private int count(Item item) {
        return game.player.getInventory().items.stream().filter(s -> s.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void buysTheMissingLearnedIngredientWithThePlayersEmc() throws Throwable {
        game.learn(coal, 100);
        game.player.getInventory().add(new ItemStack(stick));

        place(false, coal, stick);

        assertEquals(1, count(coal));
        assertEquals(1, count(stick));
        assertEquals(90, game.knowledge.getEmc().longValue());
    }
}
