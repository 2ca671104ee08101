// Stand-in for ProjectE's PlayerAttemptLearnEvent: cancelling it keeps the item unlearned.
package moze_intel.projecte.api.event;

import moze_intel.projecte.api.ItemInfo;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayerAttemptLearnEvent extends Event implements ICancellableEvent {
    /**
     * Drops its arguments, unlike ProjectE's event, which keeps them.
     */
    public PlayerAttemptLearnEvent(Player player, ItemInfo sourceInfo, ItemInfo reducedInfo) { }
}
