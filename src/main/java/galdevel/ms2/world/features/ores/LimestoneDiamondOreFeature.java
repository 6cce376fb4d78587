/*
 * Adds limestone diamond ore veins to world generation through an OreFeature subclass whose
 * replace rule accepts only limestone and layered limestone. The static feature() call builds the
 * feature, wraps it in a configured feature, then wraps that in a placed feature, and stores each
 * in a public static field that placedFeature() later returns. m_142674_ refuses placement in any
 * level whose dimension key is not in generate_dimensions; otherwise the inherited ore logic runs
 * and checks candidate blocks with the nested rule test. That rule test's type is passed to a
 * registry during common setup so its codec can be found by id.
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

public class LimestoneDiamondOreFeature extends OreFeature {
    /**
     * All three stay null until feature() runs, which fills them in this order, each built from
     * the one before it.
     */
    public static LimestoneDiamondOreFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Each call builds a fresh instance and overwrites all three fields. FEATURE must be assigned
     * first because the configured feature wraps it, and the placed feature in turn wraps
     * CONFIGURED_FEATURE.
     */
    public static Feature<?> feature() {
        FEATURE = new LimestoneDiamondOreFeature();
        // The OreConfiguration pairs the nested rule test with the state from m_49966_ of the
        // diamond ore block and a vein size of 3, under the id
        // more_stones_2:limestone_diamond_ore.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:limestone_diamond_ore",
                FEATURE,
                new OreConfiguration(
                        LimestoneDiamondOreFeatureRuleTest.INSTANCE,
                        MoreStones2ModBlocks.LIMESTONE_DIAMOND_ORE.get().m_49966_(),
                        3
                )
        );
        // Modifiers apply in list order: the count modifier with 5, the in-square spread, a
        // HeightRangePlacement from m_191692_ between absolute anchors -64 and 10, then the biome
        // filter. The placed feature reuses the configured feature's id.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:limestone_diamond_ore",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(5),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191692_(
                                VerticalAnchor.m_158922_(-64),
                                VerticalAnchor.m_158922_(10)
                        ),
                        BiomeFilter.m_191561_()
                )
        );
        return FEATURE;
    }

    /**
     * Returns null if feature() has not been called yet.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Only Level.f_46428_ is listed, so m_142674_ turns away every other dimension key.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public LimestoneDiamondOreFeature() {
        // Hands OreConfiguration.f_67837_ to OreFeature as this feature's configuration codec.
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // Reads the dimension key through m_6018_ and m_46472_. For a key outside the set it
        // returns false, nothing is placed, and the parent ore logic never runs.
        if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;

        // Delegates vein shaping and block replacement to OreFeature, which tests each candidate
        // block with the configured rule test.
        return super.m_142674_(context);
    }

    /**
     * The Mod-bus subscriber annotation makes Forge call the static init method during mod setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class LimestoneDiamondOreFeatureRuleTest extends RuleTest {
        /**
         * This single shared instance is used both in the OreConfiguration and as the codec's
         * decode result.
         */
        static final LimestoneDiamondOreFeatureRuleTest INSTANCE = new LimestoneDiamondOreFeatureRuleTest();
        /**
         * Codec.unit reads no data and always yields INSTANCE, so the serialized form of this rule
         * carries no fields.
         */
        private static final Codec<LimestoneDiamondOreFeatureRuleTest>
                CODEC = Codec.unit(() -> INSTANCE);
        /**
         * RuleTestType has one method that returns the codec, so a lambda is enough.
         */
        private static final RuleTestType<LimestoneDiamondOreFeatureRuleTest>
                CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Passes Registry.f_122861_, the match id and CUSTOM_MATCH to Registry.m_122965_ on
            // each common setup event. m_7319_ returns this same CUSTOM_MATCH object.
            Registry.m_122965_(
                    Registry.f_122861_,
                    new ResourceLocation("more_stones_2:limestone_diamond_ore_match"),
                    CUSTOM_MATCH
            );
        }

        /**
         * The list is filled on the first test rather than at construction. This keeps the get()
         * calls out of class initialization, which is when INSTANCE is built.
         */
        private List<Block> base_blocks = null;

        @Override
        public boolean m_213865_(
                BlockState blockAt,
                RandomSource random
        ) {
            // Once set, the list is reused for every later test.
            if (base_blocks == null)
                base_blocks = List.of(
                        MoreStones2ModBlocks.LIMESTONE.get(),
                        MoreStones2ModBlocks.LAYERED_LIMESTONE.get()
                );

            // Matches on the block alone and ignores state properties and the random source. For
            // example, a layered limestone state returns true and stone returns false.
            return this.base_blocks.contains(
                    blockAt.m_60734_()
            );
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            // Must be the same CUSTOM_MATCH passed at setup, so the type this rule reports agrees
            // with the one handed to the registry.
            return CUSTOM_MATCH;
        }
    }
}
