// Stand-in for Minecraft's ServerPlaceRecipe: the method the server mixin targets; vanilla placement
// itself is not rebuilt.
package net.minecraft.recipebook;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerPlaceRecipe<I, R extends Recipe<I>> {
    public void recipeClicked(ServerPlayer player, RecipeHolder<R> recipe, boolean placeAll) { }
}
