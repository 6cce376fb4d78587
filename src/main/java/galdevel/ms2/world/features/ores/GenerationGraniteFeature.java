/*
 * Spreads the mod's generation-granite block through norite, and only in one dimension. feature()
 * must be called first: it makes the single FEATURE instance, pairs it with an OreConfiguration as
 * CONFIGURED_FEATURE, and adds placement rules to form PLACED_FEATURE, all under
 * more_stones_2:generation_granite. During generation the overridden place method rejects other
 * dimensions and passes the rest to OreFeature, which uses the nested rule test to decide which
 * target blocks to replace. The rule test's type is registered in common setup so that the
 * configuration can be encoded.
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

public class GenerationGraniteFeature extends OreFeature {
    /**
     * These stay null until feature() is called. placedFeature() hands back PLACED_FEATURE as it
     * stands.
     */
    public static GenerationGraniteFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    public static Feature<?> feature() {
        FEATURE = new GenerationGraniteFeature();
        CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:generation_granite", FEATURE,
                new OreConfiguration(GenerationGraniteFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.GENERATION_GRANITE.get().m_49966_(), 64));

        PLACED_FEATURE = PlacementUtils.m_206509_(
                "more_stones_2:generation_granite", CONFIGURED_FEATURE,
                List.of(
                        CountPlacement.m_191628_(64),
                        InSquarePlacement.m_191715_(),
                        HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(250)),
                        BiomeFilter.m_191561_()
                )
        );

        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() {
        return PLACED_FEATURE;
    }

    /**
     * Veins appear only in the dimension whose key is the single entry here.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public GenerationGraniteFeature() {
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        // In other dimensions this stops with false before OreFeature can place anything.
        if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
        return super.m_142674_(context);
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class GenerationGraniteFeatureRuleTest extends RuleTest {
        /**
         * A single instance is shared by the configuration and the codec, which carries no data
         * and always yields this instance.
         */
        static final GenerationGraniteFeatureRuleTest INSTANCE = new GenerationGraniteFeatureRuleTest();
        private static final Codec<GenerationGraniteFeatureRuleTest> CODEC = Codec.unit(() -> GenerationGraniteFeatureRuleTest.INSTANCE);
        /**
         * Supplies CODEC only. init registers this object and m_7319_ returns it.
         */
        private static final RuleTestType<GenerationGraniteFeatureRuleTest> CUSTOM_MATCH = () -> GenerationGraniteFeatureRuleTest.CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            // On the mod bus during common setup, this registers the type in Registry.f_122861_ as
            // more_stones_2:generation_granite_match.
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:generation_granite_match"), CUSTOM_MATCH);
        }

        /**
         * Left null until the first test call, so the norite block is resolved only at generation
         * time.
         */
        private List<Block> base_blocks = null;

        @Override
        public boolean m_213865_(BlockState blockAt, RandomSource random) {
            if (base_blocks == null) {
                base_blocks = List.of(
                        MoreStones2ModBlocks.NORITE.get()
                );
            }
            return base_blocks.contains(blockAt.m_60734_());
        }

        @Override
        protected RuleTestType<?> m_7319_() {
            return CUSTOM_MATCH;
        }
    }
}
