import cn.lanvovik.emc_transfer_fill_mod_1786875431.EMCTransferFillMod;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.capabilities.IKnowledgeProvider;
import moze_intel.projecte.api.proxy.IEMCProxy;
import moze_intel.projecte.api.proxy.ITransmutationProxy;
import moze_intel.projecte.gameObjs.block_entity.DMPedestalBlockEntity;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;

/** Does the game's part through the stand-ins: a client with its integrated server and one player. */
public final class EmcTransferFillExample {
    public static void main(String[] args) {
        // JEI is not loaded here, unlike TestGame.client(). The client dist is needed because the
        // key mappings are registered only on a client.
        ModLoader.load(EMCTransferFillMod.class, Dist.CLIENT, "projecte", "curios");
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft.getInstance().player = player;
        // A key press reaches the server only when both the client player and a connection are
        // set; with either null the press does nothing.
        Minecraft.getInstance().connection = new ClientPacketListener();

        Item cobblestone = new Item("minecraft:cobblestone");
        Item iron = new Item("minecraft:iron_ingot");
        Item gold = new Item("minecraft:gold_ingot");
        // Dirt is never given a value, so it stays on the ground through every stage.
        IEMCProxy.INSTANCE.setValue(cobblestone, 1);
        IEMCProxy.INSTANCE.setValue(iron, 256);
        IEMCProxy.INSTANCE.setValue(gold, 2048);
        IKnowledgeProvider knowledge = ITransmutationProxy.INSTANCE.getKnowledgeProviderFor(player.getUUID());
        // Iron stays unlearned, so the scan has to learn it before it can sell it.
        knowledge.addKnowledge(ItemInfo.fromItem(cobblestone));
        knowledge.addKnowledge(ItemInfo.fromItem(gold));
        // Scans run only while the tablet is worn in this slot, at index 0.
        CuriosApi.getCuriosInventory(player).orElseThrow()
                .setEquippedCurio("transmutation_table", 0, new ItemStack(PEItems.TRANSMUTATION_TABLET));

        // Near the player: learned cobblestone, unlearned iron, dirt with no EMC value; gold lies
        // 12 blocks away, beyond the collect range of 8.
        level.addFreshEntity(new ItemEntity(level, 2, 0, 1, new ItemStack(cobblestone, 64)));
        level.addFreshEntity(new ItemEntity(level, -3, 0, 2, new ItemStack(iron, 3)));
        level.addFreshEntity(new ItemEntity(level, 1, 0, -1, new ItemStack(new Item("minecraft:dirt"), 16)));
        level.addFreshEntity(new ItemEntity(level, 12, 0, 0, new ItemStack(gold, 2)));
        System.out.println("EMC before: " + knowledge.getEmc());

        // The click is only queued until the next client tick event is posted; the first message
        // then reads Item collection enabled.
        KeyMapping.click(GLFW.GLFW_KEY_I);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        System.out.println("Message: " + player.messages.get(0).getString());
        // One scan runs within any collectIntervalTicks (20) consecutive server ticks.
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer();
        }
        // Starting from 0, the 64 cobblestone at 1 EMC each plus the 3 iron at 256 each give 832.
        // Dirt has no value, and the gold is out of range.
        System.out.println("EMC after one collection scan: " + knowledge.getEmc());

        // A tablet on a DM pedestal beside the gold, within 10 blocks of the player, ticks for a second.
        DMPedestalBlockEntity pedestal = new DMPedestalBlockEntity(new BlockPos(9, 0, 0), new ItemStack(PEItems.TRANSMUTATION_TABLET));
        level.setBlockEntity(pedestal);
        for (int tick = 0; tick < 20; tick++) {
            // The pedestal acts on its first tick and then waits. The gold lies 3 blocks from it
            // and adds 2 × 2048 = 4096, for a total of 4928.
            pedestal.tickServer();
        }
        System.out.println("EMC after the pedestal: " + knowledge.getEmc());

        // The box reaches 64 blocks each way from the origin and covers every drop; only the 16
        // dirt should be listed.
        for (ItemEntity left : level.getEntitiesOfClass(ItemEntity.class, new AABB(-64, -64, -64, 64, 64, 64), e -> true)) {
            System.out.println("Left on the ground: " + left.getItem().getCount() + " " + left.getItem().getItem());
        }
    }
}
