// Stand-in for Curios' CuriosApi: each entity's worn curios.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<Entity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    public static Optional<ICuriosItemHandler> getCuriosInventory(Entity entity) { return Optional.of(INVENTORIES.computeIfAbsent(entity, ICuriosItemHandler::new)); }
}
