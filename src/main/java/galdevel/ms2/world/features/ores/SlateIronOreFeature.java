/*
 * Sets up veins of the SLATE_IRON_ORE block's default state that are limited to one dimension and
 * may replace only slate or kimberlite. feature() has to be called before anything else: it
 * creates the feature and wraps it into a configured holder, then a placed holder. It keeps all
 * three in static fields that stay null until then. At generation time the override filters by
 * dimension and delegates to OreFeature. The nested rule test picks which blocks the vein
 * overwrites, and its type is registered at common setup.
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

public class SlateIronOreFeature extends OreFeature {

	public static SlateIronOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SlateIronOreFeature();
		// Target is the shared rule-test INSTANCE, the placed state is the ore's default state,
		// and the vein size is 5, under id "more_stones_2:slate_iron_ore".
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_iron_ore", FEATURE,
				new OreConfiguration(SlateIronOreFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.SLATE_IRON_ORE.get().m_49966_(), 5));
		// Modifiers run in order: CountPlacement with 16, InSquarePlacement, HeightRangePlacement
		// spanning anchors -64 to 90, then BiomeFilter; the id matches the configured holder's.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_iron_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(16), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(90)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Hands back the field feature() filled, so it is null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Holds exactly one dimension key; generation anywhere else is refused by the override below.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlateIronOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * When the level's dimension key is not in generate_dimensions, returns false without touching
	 * any block; otherwise OreFeature's placement runs and its result is returned.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlateIronOreFeatureRuleTest extends RuleTest {

		/**
		 * Single shared instance used as the configured target and as CODEC's only decoded value.
		 */
		static final SlateIronOreFeatureRuleTest INSTANCE = new SlateIronOreFeatureRuleTest();
		/**
		 * Codec.unit carries no fields and always decodes to INSTANCE.
		 */
		private static final Codec<SlateIronOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SlateIronOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Listens on the mod event bus through the class annotation; on FMLCommonSetupEvent it
			// registers CUSTOM_MATCH as "more_stones_2:slate_iron_ore_match".
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_iron_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Left null at construction so the block lookups are deferred to the first test.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Creates the two-block list on first use; afterwards a state passes only if its block is
		 * slate or kimberlite, and the random source plays no part.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(MoreStones2ModBlocks.SLATE.get(), MoreStones2ModBlocks.KIMBERLITE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Supplies the registered type so the test is written and read through CODEC.
		 */
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
