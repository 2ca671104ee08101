// Stand-in for Curios' ICuriosItemHandler: the stacks worn in each slot.
package top.theillusivec4.curios.api.type.capability;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosItemHandler {
    private final Map<String, Map<Integer, ItemStack>> curios = new TreeMap<>();
    /**
     * Makes any slot and index on demand; Curios only sets slots that exist.
     */
    public void setEquippedCurio(String identifier, int index, ItemStack stack) { curios.computeIfAbsent(identifier, k -> new TreeMap<>()).put(index, stack); }
    public List<SlotResult> findCurios(String... identifiers) {
        List<SlotResult> found = new ArrayList<>();
        for (String identifier : identifiers) {
            curios.getOrDefault(identifier, Map.of()).values().forEach(stack -> {
                if (!stack.isEmpty()) { found.add(new SlotResult(stack)); }
            });
        }
        return found;
    }
}
