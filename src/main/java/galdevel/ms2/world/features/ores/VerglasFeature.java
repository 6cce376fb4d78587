/*
 * Creates and keeps an OreFeature subclass that places VERGLAS, along with its configured and
 * placed wrappers. Calling feature() fills FEATURE, CONFIGURED_FEATURE and PLACED_FEATURE in that
 * order, and placedFeature() only reads the last of them, so it returns null before feature()
 * runs. Generation stops with false outside the single allowed dimension key and otherwise defers
 * to OreFeature. A private rule test limits the blocks that can be replaced, and its type is
 * registered during common setup.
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

public class VerglasFeature extends OreFeature {
	public static VerglasFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		// Each step feeds the next: the new feature goes into the configured feature, with 32 as
		// the third OreConfiguration argument, and that holder then goes into the placed feature.
		// Every call replaces all three static values.
		FEATURE = new VerglasFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:verglas", FEATURE,
				new OreConfiguration(VerglasFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.VERGLAS.get().m_49966_(), 32));
		// 16 placement attempts per chunk, each spread within the chunk, with heights drawn between 80
		// and 250, then kept only if the biome there lists this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:verglas", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(16),
				InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(80), VerticalAnchor.m_158922_(250)),
				BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Gives null until feature() has assigned PLACED_FEATURE.
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
			new ResourceLocation("ice_spikes"),
			new ResourceLocation("frozen_peaks")
	);
	/**
	 * A one-element set, so only Level.f_46428_ passes the dimension check.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public VerglasFeature() {
		// Hands OreConfiguration.f_67837_ to the OreFeature constructor.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// In any other dimension the method returns false at once. In the allowed one,
		// OreFeature's own result is passed back unchanged.
		WorldGenLevel world = context.m_159774_();
		// Only generate in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class VerglasFeatureRuleTest extends RuleTest {
		static final VerglasFeatureRuleTest INSTANCE = new VerglasFeatureRuleTest();
		/**
		 * The unit codec yields INSTANCE whenever it decodes, so no other instance is ever created
		 * from data.
		 */
		private static final Codec<VerglasFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<VerglasFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered as more_stones_2:verglas_match through a common-setup handler on the mod
			// event bus.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:verglas_match"), CUSTOM_MATCH);
		}

		/**
		 * Lazily set on the first m_213865_ call and kept afterwards.
		 */
		private List<Block> base_blocks = null;

		@SuppressWarnings("deprecation")
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			// Built once, as a single-entry list of Blocks.f_50069_.
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50069_);
			// Matches only that one block. The random argument is ignored, so the same state
			// always gives the same result.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			// Ties every instance to the type registered in init.
			return CUSTOM_MATCH;
		}
	}
}
