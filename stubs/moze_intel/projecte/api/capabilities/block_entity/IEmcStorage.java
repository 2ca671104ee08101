// Stand-in for ProjectE's IEmcStorage.
package moze_intel.projecte.api.capabilities.block_entity;

public interface IEmcStorage {
    long getStoredEmc();
    /** Takes at most what is stored; only EXECUTE changes the store. Returns the amount taken. */
    long extractEmc(long toExtract, EmcAction action);
    default boolean isRelay() { return false; }
    enum EmcAction { EXECUTE, SIMULATE }
}
