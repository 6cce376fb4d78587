/*
 * Places veins of the limestone redstone ore block, but only into blocks accepted by a nested rule
 * test and only in levels whose dimension key is in a fixed set. The static factory builds the
 * feature, wraps it in a configured feature and then a placed feature, and keeps all three in
 * static fields that stay null until it runs. The nested rule test accepts a block only when it is
 * limestone or layered limestone. Its type is registered under its own resource location during
 * common setup, so the test's codec can be found by that name.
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

public class LimestoneRedstoneOreFeature extends OreFeature {
	/**
	 * Null until feature() runs; each call to feature() reassigns this field and the two holders
	 * below.
	 */
	public static LimestoneRedstoneOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Builds the feature and its two holders and returns the feature. The order matters: the
	 * configured feature reads FEATURE and the placed feature reads CONFIGURED_FEATURE, so each
	 * step needs the field set just before it.
	 */
	public static Feature<?> feature() {
		FEATURE = new LimestoneRedstoneOreFeature();
		// The third OreConfiguration argument is the vein size, 6 blocks here. The target is the
		// shared rule-test singleton, so only limestone or layered limestone can be replaced.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:limestone_redstone_ore", FEATURE,
				new OreConfiguration(LimestoneRedstoneOreFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.LIMESTONE_REDSTONE_ORE.get().m_49966_(), 6));
		// Modifiers apply in list order: CountPlacement gives 7 attempts, InSquarePlacement
		// spreads each one, HeightRangePlacement picks a height between anchors built from -64 and
		// 10, and BiomeFilter drops attempts that fail its check.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:limestone_redstone_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(7), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(10)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Only reads the static field, so it returns null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Holds exactly one key, Level.f_46428_; the placement override checks this set before any
	 * block is touched.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public LimestoneRedstoneOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * A dimension gate in front of OreFeature's own placement. For example, if the level's
	 * dimension key is not Level.f_46428_, then contains is false, the method returns false, and
	 * super is never reached.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	/**
	 * The MOD bus subscription delivers FMLCommonSetupEvent to the static init below. The test
	 * ignores its random source and matches purely on block identity.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class LimestoneRedstoneOreFeatureRuleTest extends RuleTest {
		static final LimestoneRedstoneOreFeatureRuleTest INSTANCE = new LimestoneRedstoneOreFeatureRuleTest();
		/**
		 * Codec.unit writes no data and always decodes to INSTANCE, so any decoded test is the
		 * same object with the same cached list.
		 */
		private static final Codec<LimestoneRedstoneOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * A lambda implements RuleTestType by returning CODEC. This one object is registered in
		 * init and returned by m_7319_, which ties the test to its codec.
		 */
		private static final RuleTestType<LimestoneRedstoneOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Adds CUSTOM_MATCH to Registry.f_122861_ under the limestone_redstone_ore_match
			// location when common setup fires.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:limestone_redstone_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Stays null until the first test call, then is reused for the life of this instance.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			// Defers reading the block suppliers until a test actually runs, rather than at class
			// load.
			if (this.base_blocks == null) {
				this.base_blocks = List.of(MoreStones2ModBlocks.LIMESTONE.get(), MoreStones2ModBlocks.LAYERED_LIMESTONE.get());
			}
			// True only when the value from blockAt.m_60734_() equals one of the two listed
			// blocks. The random source plays no part in the result.
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
