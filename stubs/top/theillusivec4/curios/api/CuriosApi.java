// Stand-in for Curios' CuriosApi: each entity's worn curios; without Curios loaded its classes are missing.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<Entity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    /**
     * Always present here; Curios gives empty for entities without slots.
     */
    public static Optional<ICuriosItemHandler> getCuriosInventory(Entity entity) {
        if (!ModList.get().isLoaded("curios")) {
            throw new NoClassDefFoundError("top/theillusivec4/curios/api/CuriosApi");
        } return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler())); }
}
