// Stand-in for Minecraft's RecipeBookMenu.
package net.minecraft.world.inventory;

public abstract class RecipeBookMenu<I, R> extends AbstractContainerMenu {
    protected RecipeBookMenu(int containerId) { super(containerId); }
}
