/*
 * Tests a tablet on a DM pedestal: it turns learned items near it into EMC for the nearest player,
 * acting once and then waiting, and does nothing when no player is within range.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.pedestal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;

import moze_intel.projecte.gameObjs.block_entity.DMPedestalBlockEntity;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PedestalTabletHandlerTest {
    private final TestGame game = TestGame.client();
    private final Item cobblestone = TestGame.item("cobblestone", 2);
    /**
     * Items dropped at x = 12 are 7 blocks from this pedestal, and the player at the origin is 5
     * from it.
     */
    private final DMPedestalBlockEntity pedestal = new DMPedestalBlockEntity(new BlockPos(5, 0, 0), new ItemStack(PEItems.TRANSMUTATION_TABLET));

    @Test
    void learnedItemsBecomeTheNearestPlayersEmcOnceASecond() {
        game.level.setBlockEntity(pedestal);
        game.learn(cobblestone, 0);
        ItemEntity first = game.drop(new ItemStack(cobblestone, 10), 12, 0, 0);
        ItemEntity unlearned = game.drop(new ItemStack(TestGame.item("iron_ingot", 256)), 12, 0, 0);
        // The first tick takes the 10 learned cobblestone, worth 20 EMC, and leaves the unlearned
        // iron.
        pedestal.tickServer();
        ItemEntity second = game.drop(new ItemStack(cobblestone), 12, 0, 0);
        // The next 20 ticks leave the second stack; the tick after that takes it, bringing the
        // total to 22.
        for (int tick = 0; tick < 20; tick++) {
            pedestal.tickServer();
        }
        assertTrue(second.isAlive());
        pedestal.tickServer();

        assertFalse(first.isAlive() || second.isAlive());
        assertTrue(unlearned.isAlive());
        assertEquals(22, game.knowledge.getEmc().longValue());
        assertEquals("Turns learned items within 10 blocks into the nearest player's EMC every second",
                new PedestalTabletHandler().getPedestalDescription(1).get(0).getString());
    }

    @Test
    void nothingIsTakenWithNoPlayerInRange() {
        game.level.setBlockEntity(pedestal);
        game.learn(cobblestone, 0);
        // At x = -6 the player is 11 blocks from the pedestal, outside the 10-block reach, so the
        // stack 1 block away stays.
        game.player.setPos(-6, 0, 0);
        ItemEntity stack = game.drop(new ItemStack(cobblestone), 6, 0, 0);
        pedestal.tickServer();
        assertTrue(stack.isAlive());
    }
}
