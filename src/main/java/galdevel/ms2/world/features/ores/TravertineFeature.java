/*
 * Places veins of the TRAVERTINE block through OreFeature in the dimension keyed Level.f_46428_,
 * replacing only Blocks.f_50069_. feature() must run before placedFeature(), which only returns
 * the PLACED_FEATURE field set there. That method chains the feature, an ore configuration and a
 * placed feature, each named more_stones_2:travertine. The nested rule test's type is registered
 * during common setup under its own id. These veins are the only blocks SoviteFeature's rule test
 * accepts.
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
import net.minecraft.world.level.block.Blocks;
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

public class TravertineFeature extends OreFeature {
    public static TravertineFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Rebuilds the feature and both holders on each call; each holder wraps the field assigned
     * just before it, so the order matters.
     */
    public static Feature<?> feature() {
        FEATURE = new TravertineFeature();
        // Vein size 32, placing a TRAVERTINE block state wherever the rule test accepts the
        // existing block.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:travertine",
                FEATURE,
                new OreConfiguration(TravertineFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.TRAVERTINE.get().m_49966_(), 32));
        // Only 16 positions, fewer than the vein size, spread in the chunk square between absolute
        // heights 40 and 120 and then filtered by biome.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:travertine",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(16),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(40), VerticalAnchor.m_158922_(120)),
                        BiomeFilter.m_191561_()));
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public TravertineFeature() {
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // For any other dimension key the method returns false before OreFeature runs, so no block
        // is touched.
        if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
            return false;
        }
        return super.m_142674_(context);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class TravertineFeatureRuleTest extends RuleTest {
        static final TravertineFeatureRuleTest INSTANCE = new TravertineFeatureRuleTest();
        private static final Codec<TravertineFeatureRuleTest> CODEC = Codec.unit(() -> TravertineFeatureRuleTest.INSTANCE);
        private static final RuleTestType<TravertineFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Registered on the mod bus at common setup as more_stones_2:travertine_match; m_7319_
            // hands back this same type, and the unit codec always restores INSTANCE.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:travertine_match"), CUSTOM_MATCH);
        }

        private List<Block> base_blocks = null;

        public boolean m_213865_(BlockState blockAt, RandomSource random) {
            // Created lazily on the first test and reused for every later one.
            if (base_blocks == null) {
                this.base_blocks = List.of(Blocks.f_50069_);
            }
            // A match depends only on the block being Blocks.f_50069_; state properties and the
            // random source play no part.
            return this.base_blocks.contains(blockAt.m_60734_());
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }
}
