/*
 * Sets up veins of the SLATE_GOLD_ORE block's default state that generate in a single dimension
 * and replace only slate or kimberlite blocks. feature() must run first: it creates the feature
 * and builds a configured holder from it, then a placed holder from that. It stores all three in
 * static fields that are null until then. During generation, the overridden method checks the
 * level's dimension before handing the work to OreFeature. The nested rule test decides which
 * existing block states the vein may overwrite, and its type is registered during common setup.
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

public class SlateGoldOreFeature extends OreFeature {

	public static SlateGoldOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SlateGoldOreFeature();
		// The OreConfiguration pairs the shared rule-test INSTANCE as the replacement target with
		// the ore's default state and a vein size of 3; the configured holder is keyed by
		// "more_stones_2:slate_gold_ore".
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:slate_gold_ore", FEATURE, new OreConfiguration(SlateGoldOreFeatureRuleTest.INSTANCE,
				MoreStones2ModBlocks.SLATE_GOLD_ORE.get().m_49966_(), 3));
		// The placed holder reuses the same id; its modifiers apply in list order: CountPlacement
		// with 6, InSquarePlacement, HeightRangePlacement between anchors -64 and 25, then
		// BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:slate_gold_ore", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(6), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-64), VerticalAnchor.m_158922_(25)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns whatever feature() last stored, so a call made before feature() yields null.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * One-element immutable set; adding another ResourceKey here is the only change needed to let
	 * veins appear in more dimensions.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlateGoldOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Reads the dimension key from the context's level and returns false, placing nothing, when
	 * the key is outside generate_dimensions; otherwise OreFeature's own placement decides the
	 * result.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlateGoldOreFeatureRuleTest extends RuleTest {

		/**
		 * One shared instance serves as both the configured target and the value CODEC decodes to.
		 */
		static final SlateGoldOreFeatureRuleTest INSTANCE = new SlateGoldOreFeatureRuleTest();
		/**
		 * Codec.unit stores no data and always decodes to INSTANCE, so every decoded rule test is
		 * this same object.
		 */
		private static final Codec<SlateGoldOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SlateGoldOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus, because of the class annotation, when FMLCommonSetupEvent
			// fires, and registers CUSTOM_MATCH under "more_stones_2:slate_gold_ore_match".
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:slate_gold_ore_match"), CUSTOM_MATCH);
		}

		/**
		 * Stays null until the first test call, so the two block lookups run only when generation
		 * first asks.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Builds the list once, then ignores the random source and matches by block: any state of
		 * slate or kimberlite returns true, every other block returns false.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(MoreStones2ModBlocks.SLATE.get(), MoreStones2ModBlocks.KIMBERLITE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Returns the registered type, which links this test to CODEC for serialization.
		 */
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
