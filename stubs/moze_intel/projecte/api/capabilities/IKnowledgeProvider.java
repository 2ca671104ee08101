// Stand-in for ProjectE's IKnowledgeProvider: one player's learned items and EMC.
package moze_intel.projecte.api.capabilities;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

import moze_intel.projecte.api.ItemInfo;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class IKnowledgeProvider {
    private final Set<ItemInfo> knowledge = new HashSet<>();
    private BigInteger emc = BigInteger.ZERO;
    public boolean hasKnowledge(ItemStack stack) { return !stack.isEmpty() && hasKnowledge(ItemInfo.fromStack(stack)); }
    public boolean hasKnowledge(ItemInfo info) { return knowledge.contains(info); }
    public boolean addKnowledge(ItemInfo info) { return knowledge.add(info); }
    public BigInteger getEmc() { return emc; }
    public void setEmc(BigInteger emc) { this.emc = emc; }
    /** The client is the player's own here: there is nothing to sync. */
    public void syncEmc(ServerPlayer player) { }
    /**
     * Sends nothing here, while ProjectE sends the change to that player.
     */
    public void syncKnowledgeChange(ServerPlayer player, ItemInfo change, boolean learned) { }
}
