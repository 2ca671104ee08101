// Stand-in for Curios' SlotContext.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.Entity;

public record SlotContext(String identifier, Entity entity, int index) { }
