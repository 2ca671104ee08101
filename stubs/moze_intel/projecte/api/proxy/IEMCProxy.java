// Stand-in for ProjectE's EMC proxy: the EMC value of each item, as a test or the example sets it.
package moze_intel.projecte.api.proxy;

import java.util.HashMap;
import java.util.Map;

import moze_intel.projecte.api.ItemInfo;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class IEMCProxy {
    public static final IEMCProxy INSTANCE = new IEMCProxy();
    private final Map<Item, Long> values = new HashMap<>();
    public void setValue(Item item, long emc) { values.put(item, emc); }
    public long getValue(ItemInfo info) { return values.getOrDefault(info.item(), 0L); }
    public long getValue(ItemStack stack) { return stack.isEmpty() ? 0 : getValue(ItemInfo.fromStack(stack)); }
    public boolean hasValue(ItemInfo info) { return getValue(info) > 0; }
    /**
     * There is no covalence loss here, while ProjectE's sell value can be lower.
     */
    public long getSellValue(ItemStack stack) { return getValue(stack); }
    /** Knowledge is per item here, so the info is already in its persistent form. */
    public ItemInfo getPersistentInfo(ItemInfo info) { return info; }
}
