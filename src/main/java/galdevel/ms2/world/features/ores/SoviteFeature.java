/*
 * Places veins of the SOVITE block through OreFeature, limited to the dimension keyed
 * Level.f_46428_ and to positions holding TRAVERTINE. Travertine is itself placed by
 * TravertineFeature in that same dimension, so sovite can form only inside blocks that feature has
 * already placed. feature() creates the feature, its configuration and its placement rules, all
 * named more_stones_2:sovite and held in static fields. placedFeature() returns null before
 * feature() is called.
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

public class SoviteFeature extends OreFeature {
    public static SoviteFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Later holders are built from earlier fields, so FEATURE must be set before
     * CONFIGURED_FEATURE, and that before PLACED_FEATURE; a second call replaces all three.
     */
    public static Feature<?> feature() {
        FEATURE = new SoviteFeature();
        // A vein size of 64, with the single-instance rule test limiting replacement to
        // TRAVERTINE.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:sovite",
                FEATURE,
                new OreConfiguration(SoviteFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.SOVITE.get().m_49966_(), 64));
        // 64 positions per run, moved within the chunk square, at heights from absolute anchor -64
        // to 250, dropped where the biome filter fails.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:sovite",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(64),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(250)),
                        BiomeFilter.m_191561_()));
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public SoviteFeature() {
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // The set holds one key, so the feature does nothing and reports false in every other
        // dimension.
        if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
            return false;
        }
        return super.m_142674_(context);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SoviteFeatureRuleTest extends RuleTest {
        static final SoviteFeatureRuleTest INSTANCE = new SoviteFeatureRuleTest();
        private static final Codec<SoviteFeatureRuleTest> CODEC = Codec.unit(() -> SoviteFeatureRuleTest.INSTANCE);
        private static final RuleTestType<SoviteFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Gives CUSTOM_MATCH the id more_stones_2:sovite_match at common setup; the codec
            // always decodes to INSTANCE, so the test carries no data beyond this type.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:sovite_match"), CUSTOM_MATCH);
        }

        private List<Block> base_blocks = null;

        public boolean m_213865_(BlockState blockAt, RandomSource random) {
            // Filled on the first call and kept; the list is read from TRAVERTINE at that point
            // rather than when the class loads.
            if (base_blocks == null) {
                this.base_blocks = List.of(MoreStones2ModBlocks.TRAVERTINE.get());
            }
            // Matches on the block alone, ignoring its state properties and the random source.
            return this.base_blocks.contains(blockAt.m_60734_());
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }
}
