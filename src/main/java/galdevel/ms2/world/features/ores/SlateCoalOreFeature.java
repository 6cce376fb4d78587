/*
 * Generates slate coal ore veins that may replace only kimberlite or slate, and only in levels
 * whose dimension key is in a fixed set. feature() must run before anything else: it creates the
 * feature and then builds the configured and placed holders from it, storing all three statically.
 * placedFeature() exposes the placed holder. The nested singleton rule test carries the
 * replaceable-block list. Its type is registered on the mod event bus at common setup under the
 * slate_coal_ore_match location.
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

public class SlateCoalOreFeature extends OreFeature {
	/**
	 * Null until feature() runs; a repeat call overwrites this field and both holders.
	 */
	public static SlateCoalOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Order is required: FEATURE feeds the configured holder, and the configured holder feeds the
	 * placed holder.
	 */
	public static Feature<?> feature() {
		FEATURE = new SlateCoalOreFeature();
		// Vein size 15, given as the third OreConfiguration argument, with
		// SlateCoalOreFeatureRuleTest.INSTANCE as the target.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_coal_ore", FEATURE, new OreConfiguration(SlateCoalOreFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.SLATE_COAL_ORE.get().m_49966_(), 15));
		// Twenty attempts from CountPlacement, each spread by InSquarePlacement and placed at a
		// height between anchors built from 0 and 190, then checked by BiomeFilter. The range is
		// wide because slate and kimberlite are themselves mod blocks placed elsewhere in the
		// world.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_coal_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(20), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(190)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null until feature() has stored the placed holder.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Contains Level.f_46428_ only; any other dimension key is rejected.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlateCoalOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false without calling OreFeature when the level's dimension key is missing from
	 * generate_dimensions; otherwise it passes the context on unchanged and returns the parent's
	 * result.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	/**
	 * The annotation routes the common setup event to the static init. Matching ignores the random
	 * source and uses only the state's block.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlateCoalOreFeatureRuleTest extends RuleTest {
		static final SlateCoalOreFeatureRuleTest INSTANCE = new SlateCoalOreFeatureRuleTest();
		/**
		 * A unit codec, so decoding always produces INSTANCE and nothing is written when encoding.
		 */
		private static final Codec<SlateCoalOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * Returned by m_7319_ and also registered in init, so both refer to the same type and
		 * codec.
		 */
		private static final RuleTestType<SlateCoalOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers the rule-test type in Registry.f_122861_ as
			// more_stones_2:slate_coal_ore_match during common setup.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_coal_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Null until the first test call; after that the same list is reused.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			// Both block suppliers are read here on first use, rather than when the class loads.
			if (this.base_blocks == null) {
				this.base_blocks = List.of(MoreStones2ModBlocks.KIMBERLITE.get(), MoreStones2ModBlocks.SLATE.get());
			}
			// Accepts a state only if its m_60734_() value equals KIMBERLITE or SLATE; any other
			// block makes the test fail.
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
