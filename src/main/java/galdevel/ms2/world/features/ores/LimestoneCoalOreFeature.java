/*
 * Builds and registers a limestone coal ore generator from a custom ore feature, plus a configured
 * feature and a placed feature under one shared id. feature() has to be called first, since it is
 * the only code that fills the three static fields and placedFeature() just returns one of them.
 * At generation time the overridden method stops unless the level's dimension key is in a one-key
 * set, and otherwise hands the context to OreFeature. The nested rule test allows a vein to
 * replace LIMESTONE or LAYERED_LIMESTONE only. That test's type registers itself on the mod event
 * bus at common setup.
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

// A feature that is an OreFeature which includes a configured feature
// and a placed feature.
//
// Overworld > Limestone
public class LimestoneCoalOreFeature extends OreFeature {
	/**
	 * Assigned only inside feature(), and each call to feature() replaces it with a fresh
	 * instance.
	 */
	public static LimestoneCoalOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>>
	  CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	// Construct all the parts of the OreFeature
	public static Feature<?> feature() {
		FEATURE = new LimestoneCoalOreFeature();

		// Pairs the feature with an ore configuration. The nested rule test selects the
		// replaceable blocks, LIMESTONE_COAL_ORE's default state is the block written, and 15 is
		// the vein size. The id string is reused for the placed feature below.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:limestone_coal_ore",
		  FEATURE,
		  new OreConfiguration(
			LimestoneCoalOreFeatureRuleTest.INSTANCE,
			MoreStones2ModBlocks.LIMESTONE_COAL_ORE.get().m_49966_(),
			15 // vein size
		));

		// The modifiers apply in list order. 20 positions are made per chunk, each is spread
		// within the chunk square, each gets a height between absolute 0 and 190 (a 190-block
		// span, starting higher than the iron and copper files), and a position survives only if
		// the biome filter accepts it.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:limestone_coal_ore",
		  CONFIGURED_FEATURE,
		  List.of(CountPlacement.m_191628_(20), // number of veins per chunk
                  InSquarePlacement.m_191715_(),
                  HeightRangePlacement.m_191680_(
				    VerticalAnchor.m_158922_(0), // bottom offset
                    VerticalAnchor.m_158922_(190)), // top offset
                  BiomeFilter.m_191561_()
        ));

		return FEATURE;
	}

	/**
	 * Returns null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature() { return PLACED_FEATURE; }

	/**
	 * The override below checks the generating level's dimension key against this set. Any other
	 * key gives no veins.
	 */
	private final Set<ResourceKey<Level>>
	  generate_dimensions =
	    Set.of(Level.f_46428_); // dimensions to generate in

	// Constructor
	public LimestoneCoalOreFeature() {
		// Hands OreFeature the OreConfiguration field that its constructor takes as the
		// configuration codec.
		super(OreConfiguration.f_67837_);
	}

	// Dispatch to super for the final work only when suiting the dimension
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();

		// Returning false here never calls super, so nothing is written outside the listed
		// dimension.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) return false;
		return super.m_142674_(context);
	}

	// A RuleTest specific to this OreFeature
	//
	// Extends RuleTest
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class LimestoneCoalOreFeatureRuleTest extends RuleTest {
		/**
		 * The one shared instance. The unit codec always decodes to it, so there is no
		 * per-instance state to save.
		 */
		static final LimestoneCoalOreFeatureRuleTest INSTANCE = new LimestoneCoalOreFeatureRuleTest();

		// System registration required boilerplate
		private static final Codec<LimestoneCoalOreFeatureRuleTest> CODEC =
		  Codec.unit(() -> INSTANCE);
		/**
		 * The lambda is the RuleTestType, yielding CODEC. init registers this exact object, and
		 * the type getter at the bottom returns it.
		 */
		private static final RuleTestType<LimestoneCoalOreFeatureRuleTest> CUSTOM_MATCH =
		  () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus during common setup and adds CUSTOM_MATCH to the rule test type
			// registry under this id.
			Registry.m_122965_(Registry.f_122861_,
			  new ResourceLocation("more_stones_2:limestone_coal_ore_match"),
			  CUSTOM_MATCH);
		}

		/**
		 * Filled on the first test rather than at class load, so MoreStones2ModBlocks is not read
		 * while INSTANCE is being built.
		 */
		private List<Block> base_blocks = null;

		// Test if blockAt satisfies this rule test
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource pRandom) {
			if (base_blocks == null) {
				base_blocks = List.of(
				    MoreStones2ModBlocks.LIMESTONE.get()
				  , MoreStones2ModBlocks.LAYERED_LIMESTONE.get()
				);
			}
			// Only the block is compared, so the state's properties and the random source play no
			// part. For example, any state of LIMESTONE or LAYERED_LIMESTONE returns true, and
			// every other block returns false and is left in place.
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Gives back the same CUSTOM_MATCH object registered in init.
		 */
		@Override
		protected RuleTestType<?> m_7319_() { return CUSTOM_MATCH; }
	}
}
