/*
 * Round-trips each CurioKeyAction through the payload's stream codec, and expects a byte one past
 * the last ordinal to throw on decode.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

class ServerboundCurioKeyPayloadTest {
    @Test
    void eachActionSurvivesTheCodecAndAnUnknownByteFails() {
        for (CurioKeyAction action : CurioKeyAction.values()) {
            ByteBuf buf = Unpooled.buffer();
            ServerboundCurioKeyPayload.STREAM_CODEC.encode(buf, new ServerboundCurioKeyPayload(action));
            assertEquals(action, ServerboundCurioKeyPayload.STREAM_CODEC.decode(buf).action());
        }
        // values().length is the first ordinal that has no constant.
        ByteBuf unknown = Unpooled.buffer().writeByte(CurioKeyAction.values().length);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ServerboundCurioKeyPayload.STREAM_CODEC.decode(unknown));
    }
}
