// Stand-in for ProjectE's transmutation proxy: each player's knowledge by UUID.
package moze_intel.projecte.api.proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import moze_intel.projecte.api.capabilities.IKnowledgeProvider;

public final class ITransmutationProxy {
    public static final ITransmutationProxy INSTANCE = new ITransmutationProxy();
    private final Map<UUID, IKnowledgeProvider> knowledge = new HashMap<>();
    public IKnowledgeProvider getKnowledgeProviderFor(UUID playerId) { return knowledge.computeIfAbsent(playerId, id -> new IKnowledgeProvider()); }
}
