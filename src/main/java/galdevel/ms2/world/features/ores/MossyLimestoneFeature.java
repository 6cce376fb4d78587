/*
 * Scatters large patches of mossy limestone through existing limestone and layered limestone, and
 * only in levels whose dimension key is in a one-entry set. feature() creates the feature, then
 * the configured holder, then the placed holder, and stores each in a static field.
 * placedFeature() simply hands back the last of these. A nested singleton rule test decides which
 * blocks may be replaced. Its type is registered on the mod event bus during common setup under
 * the mossy_limestone_match location.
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

public class MossyLimestoneFeature extends OreFeature {
	/**
	 * Null until feature() runs; calling feature() again overwrites this field and both holders.
	 */
	public static MossyLimestoneFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * The steps must run top to bottom, because the configured holder is built from FEATURE and
	 * the placed holder from CONFIGURED_FEATURE.
	 */
	public static Feature<?> feature() {
		FEATURE = new MossyLimestoneFeature();
		// Vein size 32, the third OreConfiguration argument, is much larger than for the ores;
		// replaceable blocks come from MossyLimestoneFeatureRuleTest.INSTANCE.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("more_stones_2:mossy_limestone", FEATURE, new OreConfiguration(MossyLimestoneFeatureRuleTest.INSTANCE, MoreStones2ModBlocks.MOSSY_LIMESTONE.get().m_49966_(), 32));
		// 32 counted attempts, each spread by InSquarePlacement and given a height between anchors
		// built from -5 and 250. BiomeFilter runs last, so it sees the final position of each
		// attempt.
		PLACED_FEATURE = PlacementUtils.m_206509_("more_stones_2:mossy_limestone", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(32), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(-5), VerticalAnchor.m_158922_(250)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns whatever feature() last stored, and null before the first call.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * A single-entry set containing Level.f_46428_, read on every placement attempt.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public MossyLimestoneFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Checks that the level's dimension key is in generate_dimensions. On a mismatch it returns
	 * false before OreFeature does any work; on a match the result is whatever super returns.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	/**
	 * Listens on the MOD bus for the static init. Matching depends only on which block a state
	 * belongs to, never on the random source.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class MossyLimestoneFeatureRuleTest extends RuleTest {
		static final MossyLimestoneFeatureRuleTest INSTANCE = new MossyLimestoneFeatureRuleTest();
		/**
		 * A unit codec: it carries no fields and decoding always gives back INSTANCE.
		 */
		private static final Codec<MossyLimestoneFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * The same lambda object is both registered and returned from m_7319_, so serialization
		 * resolves to CODEC.
		 */
		private static final RuleTestType<MossyLimestoneFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers the type into Registry.f_122861_ under more_stones_2:mossy_limestone_match
			// on the common setup event.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("more_stones_2:mossy_limestone_match"), CUSTOM_MATCH);
		}

		/**
		 * Lazily filled on the first match call and never reset afterwards.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			// The block suppliers are read here, on first use, not when the class loads.
			if (this.base_blocks == null) {
				this.base_blocks = List.of(MoreStones2ModBlocks.LIMESTONE.get(), MoreStones2ModBlocks.LAYERED_LIMESTONE.get());
			}
			// Matches any state whose m_60734_() value is limestone or layered limestone; every
			// other block returns false.
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
