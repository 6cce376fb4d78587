/*
 * Sets up veins of the SLATE_REDSTONE_ORE block's default state that appear in one dimension and
 * replace only slate or kimberlite blocks. feature() must be called before the other members are
 * useful: it creates the feature and derives a configured holder, then a placed holder. It saves
 * all three in static fields that start as null. At generation the override screens out other
 * dimensions before delegating to OreFeature. A nested rule test limits which blocks are replaced,
 * and its type is registered during common setup.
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

public class SlateRedstoneOreFeature extends OreFeature {

	public static SlateRedstoneOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SlateRedstoneOreFeature();
		// Uses the shared rule-test INSTANCE as target, the ore's default state as the placed
		// block, and a vein size of 6, under "more_stones_2:slate_redstone_ore".
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_redstone_ore", FEATURE, new OreConfiguration(SlateRedstoneOreFeatureRuleTest.INSTANCE,
				MoreStones2ModBlocks.SLATE_REDSTONE_ORE.get().m_49966_(), 6));
		// Modifiers apply in sequence: CountPlacement with 7, InSquarePlacement,
		// HeightRangePlacement via m_191680_ between anchors -64 and 10, and finally BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_redstone_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(7), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(10)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns the field feature() assigned; before that call it is null.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Exactly one dimension key; every other dimension is refused by the override below.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlateRedstoneOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Checks the dimension key of the context's level first: a key outside generate_dimensions
	 * returns false with no blocks changed, while a listed key lets OreFeature place the vein and
	 * report the outcome.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlateRedstoneOreFeatureRuleTest extends RuleTest {

		/**
		 * The one instance used as the configuration target and as CODEC's decoded value.
		 */
		static final SlateRedstoneOreFeatureRuleTest INSTANCE = new SlateRedstoneOreFeatureRuleTest();
		/**
		 * Codec.unit encodes nothing and always decodes back to INSTANCE.
		 */
		private static final Codec<SlateRedstoneOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SlateRedstoneOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered on the mod bus via the class annotation; at FMLCommonSetupEvent it adds
			// CUSTOM_MATCH as "more_stones_2:slate_redstone_ore_match".
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_redstone_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Filled lazily on the first test, not when INSTANCE is created.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Builds the slate-and-kimberlite list on first use, then returns true only for states of
		 * those two blocks; every other block returns false, whatever the random source.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(MoreStones2ModBlocks.SLATE.get(), MoreStones2ModBlocks.KIMBERLITE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Provides the registered type so this test serializes through CODEC.
		 */
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
