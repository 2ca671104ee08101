// Stand-in for ProjectE's item registry.
package moze_intel.projecte.gameObjs.registries;

import net.minecraft.world.item.Item;

public final class PEItems {
    public static final Item TRANSMUTATION_TABLET = new Item("projecte:transmutation_tablet");
}
