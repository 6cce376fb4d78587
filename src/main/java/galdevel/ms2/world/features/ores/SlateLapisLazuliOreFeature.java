/*
 * Sets up veins of the SLATE_LAPIS_LAZULI_ORE block's default state that generate in one dimension
 * only and overwrite only slate or kimberlite. Calling feature() is the required first step: it
 * creates the feature, wraps it in a configured holder, and then wraps that in a placed holder.
 * The three results go into static fields that are null before that call. During generation the
 * override rejects other dimensions and then lets OreFeature place the vein. The nested rule test
 * decides replaceable blocks, and its type is registered at common setup.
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

public class SlateLapisLazuliOreFeature extends OreFeature {

	public static SlateLapisLazuliOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SlateLapisLazuliOreFeature();
		// Shared rule-test INSTANCE as target, the ore's default state, and a vein size of 5,
		// stored under "more_stones_2:slate_lapis_lazuli_ore".
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_lapis_lazuli_ore", FEATURE, new OreConfiguration(SlateLapisLazuliOreFeatureRuleTest.INSTANCE,
				MoreStones2ModBlocks.SLATE_LAPIS_LAZULI_ORE.get().m_49966_(), 5));
		// Ordered modifiers: CountPlacement with 6, InSquarePlacement, HeightRangePlacement built
		// with m_191680_ from anchors -64 and 10 (the gold and iron files use m_191692_), then
		// BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_lapis_lazuli_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(6), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(10)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns the field set by feature(), so it is null until feature() has been called.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * A single-key immutable set; the placement override compares the current level's dimension
	 * against it.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlateLapisLazuliOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false and places nothing unless the context level's dimension key is in
	 * generate_dimensions; a matching key passes the context unchanged to OreFeature.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlateLapisLazuliOreFeatureRuleTest extends RuleTest {

		/**
		 * Shared instance referenced by the configuration and returned by every decode of CODEC.
		 */
		static final SlateLapisLazuliOreFeatureRuleTest INSTANCE = new SlateLapisLazuliOreFeatureRuleTest();
		/**
		 * Codec.unit has no fields, so decoding always yields INSTANCE.
		 */
		private static final Codec<SlateLapisLazuliOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SlateLapisLazuliOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// The class annotation puts this handler on the mod bus; at FMLCommonSetupEvent it
			// registers CUSTOM_MATCH as "more_stones_2:slate_lapis_lazuli_ore_match".
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_lapis_lazuli_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Null until the first test call fills it, keeping the block lookups out of class
		 * initialisation.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Fills the list on the first call, then checks only the state's block: slate or
		 * kimberlite gives true, any other block gives false, and the random source is unused.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(MoreStones2ModBlocks.SLATE.get(), MoreStones2ModBlocks.KIMBERLITE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Returns CUSTOM_MATCH, the type that ties this test to CODEC.
		 */
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
