// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();
    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return false; }
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Empty stacks drop too, from the feet, while vanilla returns null for them and drops from
        // eye height.
        ItemEntity entity = new ItemEntity(level, position().x(), position().y(), position().z(), stack);
        entity.setPickUpDelay(40);
        level.addFreshEntity(entity);
        return entity;
    }
}
