/*
 * Adds limestone gold ore veins to world generation through an OreFeature subclass whose replace
 * rule accepts limestone and layered limestone. Calling feature() builds the feature object, wraps
 * it as a configured feature, then as a placed feature, and stores each in a public static field
 * that placedFeature() exposes. m_142674_ skips placement outside the dimension keys in
 * generate_dimensions and otherwise hands the work to OreFeature, which checks each candidate
 * block with the nested rule test. During common setup that rule test's type is given to a
 * registry under its own id.
 */
package galdevel.ms2.world.features.ores;

import com.mojang.serialization.Codec;

import galdevel.ms2.init.MoreStones2ModBlocks;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class LimestoneGoldOreFeature extends OreFeature {
    /**
     * All three are null before feature() runs and are then set in declaration order, each built
     * from the previous one.
     */
    public static LimestoneGoldOreFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Every call makes a new feature and replaces the three fields. The order is required: the
     * configured feature wraps FEATURE, and the placed feature wraps CONFIGURED_FEATURE.
     */
    public static Feature<?> feature() {
        FEATURE = new LimestoneGoldOreFeature();
        // Under the id more_stones_2:limestone_gold_ore, the configuration uses the nested rule
        // test, the state from m_49966_ of the gold ore block, and a vein size of 3.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:limestone_gold_ore",
                FEATURE,
                new OreConfiguration(
                        LimestoneGoldOreFeatureRuleTest.INSTANCE,
                        MoreStones2ModBlocks.LIMESTONE_GOLD_ORE.get().m_49966_(),
                        3
                )
        );
        // In list order: the count modifier with 6, the in-square spread, a HeightRangePlacement
        // from m_191692_ between absolute anchors -64 and 25, and the biome filter. This gives one
        // more count and a band reaching 15 blocks higher than the diamond ore in this package.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:limestone_gold_ore",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(6),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191692_(
                                VerticalAnchor.m_158922_(-64),
                                VerticalAnchor.m_158922_(25)
                        ),
                        BiomeFilter.m_191561_()
                )
        );
        return FEATURE;
    }

    /**
     * Yields null until feature() has been called.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * A one-entry set holding Level.f_46428_, so every other dimension is refused.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public LimestoneGoldOreFeature() {
        // OreConfiguration.f_67837_ is given to OreFeature as the configuration codec.
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // The dimension key is read via m_6018_ and m_46472_. A miss returns false, and no blocks
        // are changed.
        if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;

        // The inherited ore placement runs only after the dimension check passes.
        return super.m_142674_(context);
    }

    /**
     * Forge calls the static init method here on the mod bus because of this annotation.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class LimestoneGoldOreFeatureRuleTest extends RuleTest {
        /**
         * One instance serves both as the rule inside the OreConfiguration and as the codec's
         * output.
         */
        static final LimestoneGoldOreFeatureRuleTest INSTANCE = new LimestoneGoldOreFeatureRuleTest();
        /**
         * Codec.unit ignores input data and always produces INSTANCE.
         */
        private static final Codec<LimestoneGoldOreFeatureRuleTest>
                CODEC = Codec.unit(() -> INSTANCE);
        /**
         * The codec-returning method of RuleTestType is supplied as a lambda.
         */
        private static final RuleTestType<LimestoneGoldOreFeatureRuleTest>
                CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Sends Registry.f_122861_, the id more_stones_2:limestone_gold_ore_match and
            // CUSTOM_MATCH to Registry.m_122965_. This is the object m_7319_ reports.
            Registry.m_122965_(
                    Registry.f_122861_,
                    new ResourceLocation("more_stones_2:limestone_gold_ore_match"),
                    CUSTOM_MATCH
            );
        }

        /**
         * Left null until the first test, so the block get() calls do not run while INSTANCE is
         * being initialized.
         */
        private List<Block> base_blocks = null;

        @Override
        public boolean m_213865_(
                BlockState blockAt,
                RandomSource random
        ) {
            // Initialized on the first call and kept for every later one.
            if (base_blocks == null)
                base_blocks = List.of(
                        MoreStones2ModBlocks.LIMESTONE.get(),
                        MoreStones2ModBlocks.LAYERED_LIMESTONE.get()
                );

            // Only the block is compared. Any state of limestone or layered limestone gives true,
            // any other block gives false, and the random source is ignored.
            return this.base_blocks.contains(
                    blockAt.m_60734_()
            );
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            // Has to be the same CUSTOM_MATCH handed over in init so the reported type matches the
            // registered one.
            return CUSTOM_MATCH;
        }
    }
}
