/*
 * Builds the mod's common config once, in a static initializer, and exposes both the value holders
 * (CONFIG) that other classes read and the spec (SPEC) to register. The private constructor
 * defines four entries in one "curio_transmutation_table" section. Callers use the get() methods
 * on CONFIG's fields each time they need a value, so they see the loaded file's values rather than
 * only the defaults.
 */
package cn.lanvovik.emc_transfer_fill_mod_1786875431.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 通用配置。
 */
public final class ModCommonConfig
{
    public static final ModCommonConfig CONFIG;
    public static final ModConfigSpec SPEC;

    static
    {
        // configure runs the private constructor with this builder and then builds the spec, so
        // CONFIG's fields are already set when SPEC is created; both halves come from one pair and
        // belong together.
        final Pair<ModCommonConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(ModCommonConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * 是否按 NBT 区分掉落物：开启后，带 NBT（如附魔、损坏、自定义组件）的物品不会被采集卖 EMC。
     */
    public final ModConfigSpec.BooleanValue nbtDistinct;
    /**
     * 是否自动学习（收取时把新物品加入知识；遵循 ProjectE 的 {@code PlayerAttemptLearnEvent}）。
     */
    public final ModConfigSpec.BooleanValue autoLearn;
    /**
     * 采集范围（球形距离，格）。
     */
    public final ModConfigSpec.IntValue collectRange;
    /**
     * 自动采集扫描间隔（游戏刻；20 刻 = 1 秒）。
     */
    public final ModConfigSpec.IntValue collectIntervalTicks;

    /**
     * Reached only through the configure call above; the order of push, the four defines and pop
     * sets the layout of the config file.
     */
    private ModCommonConfig(ModConfigSpec.Builder builder)
    {
        // Every key defined until pop sits inside this section, e.g.
        // curio_transmutation_table.nbtDistinct.
        builder.push("curio_transmutation_table");

        this.nbtDistinct = builder
                .comment(
                        "Whether to distinguish dropped-item NBT.\n"
                        + "When enabled, items carrying NBT components (e.g. enchanted armor, damaged tools, items with custom components) are NOT collected/sold for EMC.\n"
                        + "When disabled, any item with an EMC value is collected regardless of NBT.")
                .translation("config.emc_transfer_fill_mod_1786875431.nbt_distinct")
                .define("nbtDistinct", true);

        this.autoLearn = builder
                .comment(
                        "Whether to automatically learn unlearned items when collecting them (follows ProjectE's PlayerAttemptLearnEvent rules).\n"
                        + "When disabled, only already-learned items are collected and sold.")
                .translation("config.emc_transfer_fill_mod_1786875431.auto_learn")
                .define("autoLearn", true);

        // The spec keeps the value within 1 to 128; the default of 8 gives a sphere of radius 8
        // blocks around the player.
        this.collectRange = builder
                .comment("Collection radius in blocks (1 - 128, spherical distance from the player).")
                .translation("config.emc_transfer_fill_mod_1786875431.collect_range")
                .defineInRange("collectRange", 8, 1, 128);

        // The lower bound of 2 matters because the scan runs when the tick counter modulo this
        // value is 0, and with 1 that holds every tick; 1200 ticks is one minute at 20 ticks per
        // second.
        this.collectIntervalTicks = builder
                .comment(
                        "Interval between auto-collect scans in game ticks (1 second = 20 ticks).\n"
                        + "Minimum is 2 ticks (must be greater than 1 tick).")
                .translation("config.emc_transfer_fill_mod_1786875431.collect_interval")
                .defineInRange("collectIntervalTicks", 20, 2, 1200);

        builder.pop();
    }
}
