/*
 * Tests the worn-tablet behaviour: opening the GUI, the timed scan that learns and sells nearby
 * dropped items into EMC, the config settings that change the scan, and the cases where nothing
 * happens. Each test gets a fresh game with a single player at the origin.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.curio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.emc_transfer_fill_mod_1786875431.TestGame;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.attachment.ModAttachments;
import cn.lanvovik.emc_transfer_fill_mod_1786875431.config.ModCommonConfig;

import java.util.Map;

import moze_intel.projecte.api.ItemInfo;
import moze_intel.projecte.api.event.PlayerAttemptLearnEvent;
import moze_intel.projecte.gameObjs.container.TransmutationContainer;
import moze_intel.projecte.gameObjs.registries.PEItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class CurioTabletHandlerTest {
    private final TestGame game = TestGame.client();
    /**
     * Cobblestone is worth 1, so each collected item adds exactly 1 EMC.
     */
    private final Item cobblestone = TestGame.item("cobblestone", 1);
    private final ItemStack tablet = new ItemStack(PEItems.TRANSMUTATION_TABLET);

    /**
     * Collection starts off, so the tablet is worn first and the flag is then toggled on.
     */
    private void collecting() {
        game.wear(tablet);
        CurioTabletHandler.toggleCollection(game.player);
    }

    /**
     * The custom_name component marks the stack as carrying components, which the default settings
     * leave on the ground.
     */
    private ItemStack named() {
        ItemStack named = new ItemStack(cobblestone);
        named.set("custom_name", "Rock");
        return named;
    }

    @Test
    void openingNeedsTheTaggedTableInTheSlot() {
        CurioTabletHandler.openTableGui(game.player);
        assertNull(game.player.containerMenu);
        game.wear(new ItemStack(cobblestone));
        CurioTabletHandler.openTableGui(game.player);
        assertNull(game.player.containerMenu);

        game.wear(tablet);
        CurioTabletHandler.openTableGui(game.player);
        assertInstanceOf(TransmutationContainer.class, game.player.containerMenu);
    }

    @Test
    void aScanLearnsAndSellsWhatQualifiesAndLeavesTheRest() {
        Item iron = TestGame.item("iron_ingot", 256);
        game.learn(cobblestone, 5);
        collecting();
        // At about 4.24 blocks, the 64 cobblestone are sold for 64.
        ItemEntity learned = game.drop(new ItemStack(cobblestone, 64), 3, 0, 3);
        // Exactly 8 blocks away, so the range bound is inclusive; the iron is learned and sold for
        // 2 × 256 = 512.
        ItemEntity unlearned = game.drop(new ItemStack(iron, 2), 0, 0, -8);
        // At about 9.9 blocks this lies inside a box 8 blocks wide on each side but outside the
        // sphere, so it stays.
        ItemEntity outsideSphere = game.drop(new ItemStack(cobblestone), 7, 0, 7);
        ItemEntity delayed = game.drop(new ItemStack(cobblestone), 1, 0, 0);
        // A pickup delay of 40 outlasts the scan, so the stack is left alone.
        delayed.setPickUpDelay(40);
        ItemEntity worthless = game.drop(new ItemStack(TestGame.item("dirt", 0)), 0, 0, 1);
        ItemEntity withComponents = game.drop(named(), 0, 0, 2);

        game.scan();

        assertFalse(learned.isAlive());
        assertFalse(unlearned.isAlive());
        assertTrue(game.knowledge.hasKnowledge(ItemInfo.fromItem(iron)));
        // The 5 EMC held at the start, plus 64 from the cobblestone, plus 512 from the iron.
        assertEquals(5 + 64 + 512, game.knowledge.getEmc().longValue());
        assertTrue(outsideSphere.isAlive() && delayed.isAlive() && worthless.isAlive() && withComponents.isAlive());
    }

    @Test
    void theConfigDecidesComponentsLearningAndRange() {
        // Turns off component matching and learning, and shrinks the range to 2.
        ModCommonConfig.SPEC.load(Map.of("curio_transmutation_table.nbtDistinct", false,
                "curio_transmutation_table.autoLearn", false, "curio_transmutation_table.collectRange", 2));
        collecting();
        ItemEntity withComponents = game.drop(named(), 1, 0, 0);
        ItemEntity beyondRange = game.drop(new ItemStack(cobblestone), 3, 0, 0);
        ItemEntity far = game.drop(new ItemStack(cobblestone), 10, 0, 0);

        game.scan();

        // Now the named stack is taken, and it is sold without the cobblestone being learned.
        assertFalse(withComponents.isAlive());
        assertTrue(beyondRange.isAlive());
        assertFalse(game.knowledge.hasKnowledge(ItemInfo.fromItem(cobblestone)));

        // After this load the stack at 3 blocks is taken but the one at 10 is not, so the range in
        // effect is at least 3 and under 10 blocks, not 200.
        ModCommonConfig.SPEC.load(Map.of("curio_transmutation_table.collectRange", 200));
        game.scan();
        assertFalse(beyondRange.isAlive());
        assertTrue(far.isAlive());
    }

    @Test
    void aCancelledLearnStillSells() {
        // Every learn attempt is cancelled, yet the 3 cobblestone still sell for 3 EMC.
        NeoForge.EVENT_BUS.addListener(PlayerAttemptLearnEvent.class, event -> event.setCanceled(true));
        collecting();
        ItemEntity stack = game.drop(new ItemStack(cobblestone, 3), 1, 0, 0);

        game.scan();

        assertFalse(stack.isAlive());
        assertFalse(game.knowledge.hasKnowledge(ItemInfo.fromItem(cobblestone)));
        assertEquals(3, game.knowledge.getEmc().longValue());
    }

    @Test
    void scansRunOncePerInterval() {
        collecting();
        int interval = ModCommonConfig.CONFIG.collectIntervalTicks.get();
        ItemEntity first = game.drop(new ItemStack(cobblestone), 1, 0, 0);
        // Ticks until the first scan takes the stack, for at most one interval.
        for (int tick = 0; tick < interval && first.isAlive(); tick++) {
            game.server.tickServer();
        }
        ItemEntity second = game.drop(new ItemStack(cobblestone), 1, 0, 0);
        // One tick fewer than an interval is not enough for the next scan; the tick after it takes
        // the second stack.
        for (int tick = 1; tick < interval; tick++) {
            game.server.tickServer();
        }
        assertFalse(first.isAlive());
        assertTrue(second.isAlive());
        game.server.tickServer();
        assertFalse(second.isAlive());
    }

    @Test
    void nothingIsCollectedWhenOffUnwornOrWithoutCurios() {
        // The tablet is worn but collection was never turned on, so the scan takes nothing; after
        // toggling on, the slot is emptied, so again nothing is taken.
        game.wear(tablet);
        ItemEntity stack = game.drop(new ItemStack(cobblestone), 1, 0, 0);
        game.scan();
        CurioTabletHandler.toggleCollection(game.player);
        game.wear(ItemStack.EMPTY);
        game.scan();
        assertTrue(stack.isAlive());

        // Without Curios, even a flag that is set directly gives no scan, no message and no menu.
        TestGame noCurios = TestGame.start(Dist.CLIENT, "projecte");
        noCurios.player.setData(ModAttachments.COLLECT_ENABLED.get(), true);
        noCurios.scan();
        CurioTabletHandler.toggleCollection(noCurios.player);
        CurioTabletHandler.openTableGui(noCurios.player);
        assertTrue(noCurios.player.messages.isEmpty() && noCurios.player.containerMenu == null);
    }
}
