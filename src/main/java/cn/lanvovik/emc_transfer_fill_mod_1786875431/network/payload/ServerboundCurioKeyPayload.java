package cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.EMCTransferFillMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client → server: "Please run the given {@link CurioKeyAction} on my behalf."
 * <p>
 * The action is sent as its ordinal in a single unsigned byte.
 */
public record ServerboundCurioKeyPayload(CurioKeyAction action) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ServerboundCurioKeyPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath(EMCTransferFillMod.MODID, "curio_key"));

    /**
     * The wire form is the enum ordinal, so reordering or inserting CurioKeyAction constants
     * changes meaning between mismatched client and server builds. An unsigned byte caps it at 256
     * actions, and an out-of-range byte throws on decode.
     */
    public static final StreamCodec<ByteBuf, ServerboundCurioKeyPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeByte(payload.action().ordinal()),
                    buf -> new ServerboundCurioKeyPayload(CurioKeyAction.values()[buf.readUnsignedByte()])
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
