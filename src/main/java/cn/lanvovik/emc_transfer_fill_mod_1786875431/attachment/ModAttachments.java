package cn.lanvovik.emc_transfer_fill_mod_1786875431.attachment;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.EMCTransferFillMod;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The data this mod keeps on players. */
public final class ModAttachments {
    /**
     * Entries exist only after this register is attached to the mod event bus. Calling get() on a
     * holder before that fails.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, EMCTransferFillMod.MODID);

    /**
     * Whether the worn table collects nearby items for this player: off until the player turns it
     * on with the key, saved with the player and kept on death.
     */
    public static final Supplier<AttachmentType<Boolean>> COLLECT_ENABLED = ATTACHMENT_TYPES.register(
            "collect_enabled",
            () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL).copyOnDeath().build());

    private ModAttachments() {
    }
}
