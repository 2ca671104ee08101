package cn.lanvovik.emc_transfer_fill_mod_1786875431.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload.CurioKeyAction;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.network.payload.ServerboundCurioKeyPayload;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import moze_intel.projecte.gameObjs.container.TransmutationContainer;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import top.theillusivec4.curios.api.CuriosApi;

import org.junit.jupiter.api.Test;

class ModPayloadsTest {
    @Test
    void eachActionSurvivesTheCodecAndAnUnknownByteFails() {
        for (CurioKeyAction action : CurioKeyAction.values()) {
            ByteBuf buf = Unpooled.buffer();
            ServerboundCurioKeyPayload.STREAM_CODEC.encode(buf, new ServerboundCurioKeyPayload(action));
            assertEquals(action, ServerboundCurioKeyPayload.STREAM_CODEC.decode(buf).action());
        }
        ByteBuf unknown = Unpooled.buffer().writeByte(CurioKeyAction.values().length);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ServerboundCurioKeyPayload.STREAM_CODEC.decode(unknown));
    }

    @Test
    void openTableActsForTheSenderOnly() {
        TestGame game = TestGame.client();
        ServerPlayer other = new ServerPlayer(game.level);
        game.server.getPlayerList().placeNewPlayer(other);
        game.wear(new ItemStack(PEItems.TRANSMUTATION_TABLET));
        CuriosApi.getCuriosInventory(other).orElseThrow().setEquippedCurio("transmutation_table", 0, new ItemStack(PEItems.TRANSMUTATION_TABLET));

        PacketDistributor.sendToServer(new ServerboundCurioKeyPayload(CurioKeyAction.OPEN_TABLE));

        assertInstanceOf(TransmutationContainer.class, game.player.containerMenu);
        assertNull(other.containerMenu);
    }
}
