package cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload;

/**
 * What the client is asking the server to do when a quick-access key fires.
 */
public enum CurioKeyAction {
    /** Open the PE tablet screen. */
    OPEN_TABLE,
    /** Toggle the curio's item-collection mode. */
    TOGGLE_COLLECT
}
