/*
 * Adds limestone emerald ore veins to world generation through an OreFeature subclass whose
 * replace rule accepts only plain limestone. feature() creates the feature, then a configured
 * feature around it, then a placed feature around that, and keeps all three in public static
 * fields; placedFeature() returns the last one. In m_142674_ the dimension key is checked against
 * generate_dimensions before the inherited ore placement is allowed to run, and that placement
 * tests each candidate block with the nested rule test. The rule test's type is handed to a
 * registry during common setup.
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

public class LimestoneEmeraldOreFeature extends OreFeature {
    /**
     * These are null until feature() assigns them. Each one depends on the field assigned before
     * it.
     */
    public static LimestoneEmeraldOreFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * A second call replaces all three fields with new objects. The assignment order matters
     * because CONFIGURED_FEATURE needs FEATURE and PLACED_FEATURE needs CONFIGURED_FEATURE.
     */
    public static Feature<?> feature() {
        FEATURE = new LimestoneEmeraldOreFeature();
        // The vein size here is 2. The ore state comes from m_49966_ of the emerald ore block, and
        // replacement is limited by the nested rule test.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:limestone_emerald_ore",
                FEATURE,
                new OreConfiguration(
                        LimestoneEmeraldOreFeatureRuleTest.INSTANCE,
                        MoreStones2ModBlocks.LIMESTONE_EMERALD_ORE.get().m_49966_(),
                        2
                )
        );
        // Modifier chain in order: the count modifier with 5, the in-square spread, a
        // HeightRangePlacement from m_191680_ with absolute anchors 100 and 250, then the biome
        // filter. This band lies far above the -64 to 25 bands used by the other limestone ores in
        // this package.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:limestone_emerald_ore",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(5),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(
                                VerticalAnchor.m_158922_(100),
                                VerticalAnchor.m_158922_(250)
                        ),
                        BiomeFilter.m_191561_()
                )
        );
        return FEATURE;
    }

    /**
     * Returns null before feature() has run.
     */
    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Holds only Level.f_46428_; any other dimension key fails the check in m_142674_.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public LimestoneEmeraldOreFeature() {
        // Gives OreFeature OreConfiguration.f_67837_ as the configuration codec.
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // The key comes from m_6018_ then m_46472_ on the world-gen level. Returning false here
        // reports that nothing was placed, and super is skipped.
        if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;

        // For an accepted dimension, the vein is built by the OreFeature logic.
        return super.m_142674_(context);
    }

    /**
     * Because of the Mod-bus subscriber annotation, Forge calls init below during common setup.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class LimestoneEmeraldOreFeatureRuleTest extends RuleTest {
        /**
         * Shared by the OreConfiguration in feature() and by the codec below.
         */
        static final LimestoneEmeraldOreFeatureRuleTest INSTANCE = new LimestoneEmeraldOreFeatureRuleTest();
        /**
         * Codec.unit needs no input data and always decodes to INSTANCE.
         */
        private static final Codec<LimestoneEmeraldOreFeatureRuleTest>
                CODEC = Codec.unit(() -> INSTANCE);
        /**
         * The lambda implements RuleTestType's single codec-returning method.
         */
        private static final RuleTestType<LimestoneEmeraldOreFeatureRuleTest>
                CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Hands Registry.f_122861_, the id more_stones_2:limestone_emerald_ore_match and
            // CUSTOM_MATCH to Registry.m_122965_. m_7319_ returns the same object.
            Registry.m_122965_(
                    Registry.f_122861_,
                    new ResourceLocation("more_stones_2:limestone_emerald_ore_match"),
                    CUSTOM_MATCH
            );
        }

        /**
         * Stays null until the first test. This defers the get() call past class initialization,
         * when INSTANCE is created.
         */
        private List<Block> base_blocks = null;

        @Override
        public boolean m_213865_(
                BlockState blockAt,
                RandomSource random
        ) {
            // Built once and reused on all later tests; it holds a single block.
            if (base_blocks == null)
                base_blocks = List.of(
                        MoreStones2ModBlocks.LIMESTONE.get()
                );

            // Compares only the block, so every state of limestone matches, while layered
            // limestone and all other blocks return false. The random source is not used.
            return this.base_blocks.contains(
                    blockAt.m_60734_()
            );
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            // Returns the same CUSTOM_MATCH given to the registry at setup.
            return CUSTOM_MATCH;
        }
    }
}
