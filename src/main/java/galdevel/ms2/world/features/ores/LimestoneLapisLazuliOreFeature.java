/*
 * Adds limestone lapis lazuli ore veins to world generation through an OreFeature subclass whose
 * replace rule accepts limestone and layered limestone. feature() chains three steps: it creates
 * the feature, wraps it in a configured feature, and wraps that in a placed feature, keeping each
 * in a public static field, with placedFeature() returning the placed one. m_142674_ checks the
 * level's dimension key against generate_dimensions before deferring to the inherited ore logic,
 * which tests candidate blocks with the nested rule test. The rule test's type reaches a registry
 * during common setup.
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

public class LimestoneLapisLazuliOreFeature extends OreFeature {
    /**
     * These fields are null until feature() sets them, and each is derived from the one above it.
     */
    public static LimestoneLapisLazuliOreFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Creates a new instance on each call and overwrites all three fields. FEATURE goes first
     * since the configured feature needs it, and the placed feature needs CONFIGURED_FEATURE.
     */
    public static Feature<?> feature() {
        FEATURE = new LimestoneLapisLazuliOreFeature();
        // The vein size of 5 is the largest among the limestone ores in this package. The ore
        // state comes from m_49966_ of the lapis lazuli ore block.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:limestone_lapis_lazuli_ore",
                FEATURE,
                new OreConfiguration(
                        LimestoneLapisLazuliOreFeatureRuleTest.INSTANCE,
                        MoreStones2ModBlocks.LIMESTONE_LAPIS_LAZULI_ORE.get().m_49966_(),
                        5
                )
        );
        // Ordered modifiers: the count modifier with 6, the in-square spread, a
        // HeightRangePlacement from m_191680_ with absolute anchors -64 and 10, and the biome
        // filter. These are the same anchors as the diamond ore, but that ore uses m_191692_ here.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:limestone_lapis_lazuli_ore",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(6),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(
                                VerticalAnchor.m_158922_(-64),
                                VerticalAnchor.m_158922_(10)
                        ),
                        BiomeFilter.m_191561_()
                )
        );
        return FEATURE;
    }

    /**
     * Null is returned until feature() has run.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * The only accepted dimension key is Level.f_46428_.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public LimestoneLapisLazuliOreFeature() {
        // Passes OreConfiguration.f_67837_ to OreFeature as the configuration codec.
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // Looks up the key through m_6018_ and m_46472_. A key not in the set yields false before
        // any block is touched.
        if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;

        // In an accepted dimension, OreFeature shapes the vein and replaces the blocks that pass
        // the rule test.
        return super.m_142674_(context);
    }

    /**
     * The Mod-bus subscriber annotation makes Forge invoke init during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class LimestoneLapisLazuliOreFeatureRuleTest extends RuleTest {
        /**
         * This one instance is placed in the OreConfiguration and is also returned by the codec.
         */
        static final LimestoneLapisLazuliOreFeatureRuleTest INSTANCE = new LimestoneLapisLazuliOreFeatureRuleTest();
        /**
         * Codec.unit produces INSTANCE without reading any fields, so the rule serializes with no
         * data.
         */
        private static final Codec<LimestoneLapisLazuliOreFeatureRuleTest>
                CODEC = Codec.unit(() -> INSTANCE);
        /**
         * A lambda fills RuleTestType's single codec-returning method.
         */
        private static final RuleTestType<LimestoneLapisLazuliOreFeatureRuleTest>
                CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Passes Registry.f_122861_, the id more_stones_2:limestone_lapis_lazuli_ore_match and
            // CUSTOM_MATCH to Registry.m_122965_. m_7319_ returns this object.
            Registry.m_122965_(
                    Registry.f_122861_,
                    new ResourceLocation("more_stones_2:limestone_lapis_lazuli_ore_match"),
                    CUSTOM_MATCH
            );
        }

        /**
         * Built lazily on the first test so the get() calls on the mod blocks happen after
         * INSTANCE has been constructed.
         */
        private List<Block> base_blocks = null;

        @Override
        public boolean m_213865_(
                BlockState blockAt,
                RandomSource random
        ) {
            // The null check means the list is built only once.
            if (base_blocks == null)
                base_blocks = List.of(
                        MoreStones2ModBlocks.LIMESTONE.get(),
                        MoreStones2ModBlocks.LAYERED_LIMESTONE.get()
                );

            // Tests the block alone, so any state of limestone or layered limestone matches and
            // every other block fails. The random source plays no part.
            return this.base_blocks.contains(
                    blockAt.m_60734_()
            );
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            // Reports the same CUSTOM_MATCH that init handed to the registry.
            return CUSTOM_MATCH;
        }
    }
}
