// Stand-in for ProjectE's transmutation table menu.
package moze_intel.projecte.gameObjs.container;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class TransmutationContainer extends AbstractContainerMenu {
    /**
     * Ignores the inventory and adds no slots, unlike ProjectE's menu.
     */
    public TransmutationContainer(int windowId, Inventory playerInventory) { super(windowId); }
}
