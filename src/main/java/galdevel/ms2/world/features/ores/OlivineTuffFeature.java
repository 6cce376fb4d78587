/*
 * Builds and holds an ore-style world-generation feature that places OLIVINE_TUFF. The feature()
 * method creates the feature, then a configured feature, then a placed feature, each from the one
 * before it, and stores all three in static fields. placedFeature() returns the stored value, so
 * it gives null until feature() has run. At generation time, placement is refused outside one
 * dimension key and otherwise left to OreFeature. A nested rule test decides which existing blocks
 * may be replaced, and its type is registered during common setup.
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

public class OlivineTuffFeature extends OreFeature {
	public static OlivineTuffFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		// The order is required: FEATURE must exist before it is wrapped in the configured
		// feature, and CONFIGURED_FEATURE must exist before PlacementUtils wraps it. Each call
		// builds fresh objects and overwrites all three fields.
		FEATURE = new OlivineTuffFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:olivine_tuff", FEATURE,
				new OreConfiguration(OlivineTuffFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.OLIVINE_TUFF.get().m_49966_(), 16));
		// 16 attempts per chunk, each spread within the chunk, given a height between 100 and 256, then
		// kept only if the biome there lists this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:olivine_tuff", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(16),
				InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(100), VerticalAnchor.m_158922_(256)),
				BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns whatever feature() last stored, or null if feature() has not been called.
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
			new ResourceLocation("windswept_hills"),
			new ResourceLocation("windswept_savanna"),
			new ResourceLocation("windswept_forest"),
			new ResourceLocation("windswept_gravelly_hills")
	);
	/**
	 * Holds exactly one dimension key, so the check in m_142674_ accepts only Level.f_46428_.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public OlivineTuffFeature() {
		// Passes OreConfiguration.f_67837_ to OreFeature.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// Returns false without placing anything when the level's dimension key is outside
		// generate_dimensions. Otherwise the whole result, placed or not, comes from OreFeature.
		WorldGenLevel world = context.m_159774_();
		// Only generate in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class OlivineTuffFeatureRuleTest extends RuleTest {
		static final OlivineTuffFeatureRuleTest INSTANCE = new OlivineTuffFeatureRuleTest();
		/**
		 * Codec.unit always decodes to the shared INSTANCE, which fits because the test carries no
		 * data of its own.
		 */
		private static final Codec<OlivineTuffFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<OlivineTuffFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH under the id more_stones_2:olivine_tuff_match. The method
			// runs on the mod event bus during common setup because of the class annotation.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:olivine_tuff_match"), CUSTOM_MATCH);
		}

		/**
		 * Left null until the first test call, then filled once and reused.
		 */
		private List<Block> base_blocks = null;

		@SuppressWarnings("deprecation")
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			// Fills the list on the first call, with one entry, Blocks.f_50069_.
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50069_);
			// A state passes only if its block is that single base block. The random source is
			// never consulted, so a given state always gets the same answer.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			// Returns the same type object that init registered.
			return CUSTOM_MATCH;
		}
	}
}
