// Stand-in for Minecraft's recipe-book place-recipe packet.
package net.minecraft.network.protocol.game;

import net.minecraft.world.item.crafting.RecipeHolder;

public record ServerboundPlaceRecipePacket(int containerId, RecipeHolder<?> recipe, boolean useMaxItems) { }
