/*
 * Places veins of the SOUL_STONE block through OreFeature, but only in the dimension keyed
 * Level.f_46429_ and only over blocks the nested rule test accepts. feature() builds the feature,
 * its ore configuration and its placement rules, storing each in a static field named
 * more_stones_2:soul_stone. placedFeature() just reads the last of those fields, so it returns
 * null until feature() has run. The rule test's type is registered at common setup.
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

public class SoulStoneFeature extends OreFeature {
    public static SoulStoneFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    /**
     * Each call replaces all three static fields with new objects; the assignments must stay in
     * this order, since each holder is built from the one before it.
     */
    public static Feature<?> feature() {
        FEATURE = new SoulStoneFeature();
        // The rule test decides which blocks may be replaced; 32 is the vein size given to
        // OreConfiguration along with a SOUL_STONE block state.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_(
                "more_stones_2:soul_stone",
                FEATURE,
                new OreConfiguration(SoulStoneFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.SOUL_STONE.get().m_49966_(), 32));
        // 32 positions, spread within the chunk square, at heights between absolute anchors 0 and
        // 50, kept only where the biome filter passes.
        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:soul_stone",
                CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(32),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(50)),
                        BiomeFilter.m_191561_()));
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46429_);

    public SoulStoneFeature() {
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // Returns false and places nothing in any dimension whose key is not in the set; otherwise
        // OreFeature places the vein.
        if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
            return false;
        }
        return super.m_142674_(context);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SoulStoneFeatureRuleTest extends RuleTest {
        static final SoulStoneFeatureRuleTest INSTANCE = new SoulStoneFeatureRuleTest();
        private static final Codec<SoulStoneFeatureRuleTest> CODEC = Codec.unit(() -> SoulStoneFeatureRuleTest.INSTANCE);
        private static final RuleTestType<SoulStoneFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // Runs on the mod bus at common setup; m_7319_ returns this same CUSTOM_MATCH, so
            // INSTANCE serializes under more_stones_2:soul_stone_match through the unit codec.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:soul_stone_match"), CUSTOM_MATCH);
        }

        private List<Block> base_blocks = null;

        public boolean m_213865_(BlockState blockAt, RandomSource random) {
            // Built on the first test and reused after that; the random source is ignored, so a
            // given block either always matches or never does.
            if (base_blocks == null) {
                this.base_blocks = List.of(Blocks.f_50134_, Blocks.f_50135_);
            }
            // Only the block is compared, so every state of Blocks.f_50134_ or Blocks.f_50135_
            // matches.
            return this.base_blocks.contains(blockAt.m_60734_());
        }

        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }
}
