/*
 * Generates veins of SLATE_DIAMOND_ORE that may replace only SLATE or KIMBERLITE, limited to the
 * dimensions in generate_dimensions. Calling feature() creates the instance and fills the
 * configured and placed holders; placedFeature() only reads the last of these and yields null if
 * feature() has not run. During generation the override rejects other dimensions and otherwise
 * defers to OreFeature, which consults the nested rule test for each candidate block. That rule
 * test's type is registered during common setup under an id ending in _match.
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

public class SlateDiamondOreFeature extends OreFeature {

    /**
     * These are filled by feature() and read by placedFeature(). Until then they are null, and
     * another call to feature() overwrites them.
     */
    public static SlateDiamondOreFeature FEATURE = null;
    public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
    public static Holder<PlacedFeature> PLACED_FEATURE = null;

    public static Feature<?> feature() {
        FEATURE = new SlateDiamondOreFeature();
        // The vein size is 3, and the ore state comes from m_49966_() on SLATE_DIAMOND_ORE; the
        // nested test decides which blocks it may replace.
        CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_diamond_ore", FEATURE, new OreConfiguration(SlateDiamondOreFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.SLATE_DIAMOND_ORE.get().m_49966_(), 3));
        // Runs CountPlacement with 5, InSquarePlacement, then HeightRangePlacement.m_191692_
        // between anchors from -64 and 10, and finally BiomeFilter, in that order.
        PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_diamond_ore", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(10)), BiomeFilter.m_191561_()));
        return FEATURE;
    }

    public static Holder<PlacedFeature> placedFeature() { return PLACED_FEATURE; }
    /**
     * Allowed dimension keys; this immutable set has a single entry.
     */
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

    public SlateDiamondOreFeature() { super(OreConfiguration.f_67837_); }


    /**
     * The dimension check runs before any OreFeature work. A level whose m_6018_() key is missing
     * from the set returns false at once; otherwise the superclass's boolean result is passed
     * through unchanged.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
        return super.m_142674_(context);
    }


    /**
     * A rule test that matches SLATE and KIMBERLITE. Its static init is subscribed on the mod bus
     * through this annotation.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    private static class SlateDiamondOreFeatureRuleTest extends RuleTest {
        static final SlateDiamondOreFeatureRuleTest INSTANCE = new SlateDiamondOreFeatureRuleTest();
        /**
         * A unit codec stores nothing and always decodes back to INSTANCE.
         */
        private static final Codec<SlateDiamondOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
        /**
         * The RuleTestType here simply supplies CODEC. It is shared by init and m_7319_.
         */
        private static final RuleTestType<SlateDiamondOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

        @SubscribeEvent
        public static void init(FMLCommonSetupEvent event) {
            Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_diamond_ore_match"), CUSTOM_MATCH);
        }

        /**
         * This stays null until the first test, which defers the two get() lookups past the
         * creation of INSTANCE.
         */
        private List<Block> base_blocks = null;

        /**
         * Compares the block of blockAt against the list by membership; the random source plays no
         * part.
         */
        public boolean m_213865_(BlockState blockAt, RandomSource random) {
            if (base_blocks == null)
                base_blocks = List.of(MoreStones2ModBlocks.SLATE.get(), MoreStones2ModBlocks.KIMBERLITE.get());
            return base_blocks.contains(blockAt.m_60734_());
        }

        protected RuleTestType<?> m_7319_() { return CUSTOM_MATCH; }

    }




}
