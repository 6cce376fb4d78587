/*
 * Places large veins of norite in place of a single vanilla block, Blocks.f_50069_, and only where
 * the level's dimension key is in generate_dimensions. The static feature() method is the entry
 * point: it creates the feature, builds the configured and then the placed holder, and keeps all
 * three in static fields. Before that call, placedFeature() returns null. A nested rule-test
 * singleton performs the block match, and its type is registered during common setup so its codec
 * can be resolved.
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

public class NoriteFeature extends OreFeature {
	/**
	 * Null until feature() runs; each feature() call reassigns this field and the two holders.
	 */
	public static NoriteFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Creates the feature first because the configured holder wraps FEATURE, and the placed holder
	 * in turn wraps CONFIGURED_FEATURE.
	 */
	public static Feature<?> feature() {
		FEATURE = new NoriteFeature();
		// Vein size 32 (the third OreConfiguration argument); the target is the nested test, so
		// only Blocks.f_50069_ is replaced.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:norite", FEATURE, new OreConfiguration(NoriteFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.NORITE.get().m_49966_(), 32));
		// Placement runs 32 attempts, spreads each with InSquarePlacement, and draws heights
		// between anchors built from 40 and 250. Unlike the ore features in this package, the
		// lower anchor sits well above 0. BiomeFilter is applied last.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:norite", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(32), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(40), VerticalAnchor.m_158922_(250)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Plain read of the static field; it stays null until feature() has been called.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * The only accepted dimension key is Level.f_46428_.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public NoriteFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * The dimension gate: if the level's key is absent from generate_dimensions the method returns
	 * false at once; otherwise OreFeature's own placement decides the result.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	/**
	 * The MOD bus delivers common setup to init. This test matches by block alone; the random
	 * argument is ignored.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class NoriteFeatureRuleTest extends RuleTest {
		static final NoriteFeatureRuleTest INSTANCE = new NoriteFeatureRuleTest();
		/**
		 * Codec.unit has nothing to encode and always yields INSTANCE when decoding.
		 */
		private static final Codec<NoriteFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * One RuleTestType instance, shared by registration and by m_7319_, so the registry entry
		 * and the test agree on CODEC.
		 */
		private static final RuleTestType<NoriteFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Puts CUSTOM_MATCH in Registry.f_122861_ under more_stones_2:norite_match once common
			// setup fires.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:norite_match"), CUSTOM_MATCH);
		}

		/**
		 * Built on first use and kept for the lifetime of the singleton.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (this.base_blocks == null) {
				// A one-element list holding a vanilla block, so this test does not depend on any
				// of this mod's blocks.
				this.base_blocks = List.of(Blocks.f_50069_);
			}
			// True only when blockAt.m_60734_() equals Blocks.f_50069_; every other block is left
			// untouched.
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
