// Stand-in for ProjectE's ItemInfo: knowledge and EMC are kept per item here.
package moze_intel.projecte.api;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInfo(Item item) {
    public static ItemInfo fromItem(Item item) { return new ItemInfo(item); }
    /**
     * The stack's components are dropped here; ProjectE's ItemInfo keeps them.
     */
    public static ItemInfo fromStack(ItemStack stack) { return new ItemInfo(stack.getItem()); }
}
