/*
 * Registers the 29 world-generation features and one biome modifier type that places them, tying
 * the two together through the static list FEATURE_REGISTRATIONS. Each register() call queues a
 * feature supplier in REGISTRY and appends that feature's placed-feature supplier and biome filter
 * to the list, so the list fills in field order while the class initializes. Later, when biome
 * modifiers are applied, the modifier decoded through ADD_FEATURES walks the list for each biome
 * and appends the matching placed features to its underground-ore step. The list is never cleared,
 * so it keeps one entry per constant for the life of the JVM.
 */
package galdevel.ms2.init;

import com.mojang.serialization.Codec;

import galdevel.ms2.MoreStones2Mod;
import galdevel.ms2.world.features.ores.GenerationCalciteFeature;
import galdevel.ms2.world.features.ores.GenerationDioriteFeature;
import galdevel.ms2.world.features.ores.GenerationGraniteFeature;
import galdevel.ms2.world.features.ores.LateriteFeature;
import galdevel.ms2.world.features.ores.LayeredLimestoneFeature;
import galdevel.ms2.world.features.ores.LimestonIronOreFeature;
import galdevel.ms2.world.features.ores.LimestoneCoalOreFeature;
import galdevel.ms2.world.features.ores.LimestoneCopperOreFeature;
import galdevel.ms2.world.features.ores.LimestoneDiamondOreFeature;
import galdevel.ms2.world.features.ores.LimestoneEmeraldOreFeature;
import galdevel.ms2.world.features.ores.LimestoneGoldOreFeature;
import galdevel.ms2.world.features.ores.LimestoneLapisLazuliOreFeature;
import galdevel.ms2.world.features.ores.LimestoneRedstoneOreFeature;
import galdevel.ms2.world.features.ores.MossyLimestoneFeature;
import galdevel.ms2.world.features.ores.NoriteFeature;
import galdevel.ms2.world.features.ores.OlivineTuffFeature;
import galdevel.ms2.world.features.ores.SlateFeature;
import galdevel.ms2.world.features.ores.SlateCoalOreFeature;
import galdevel.ms2.world.features.ores.SlateCopperOreFeature;
import galdevel.ms2.world.features.ores.SlateDiamondOreFeature;
import galdevel.ms2.world.features.ores.SlateEmeraldOreFeature;
import galdevel.ms2.world.features.ores.SlateGoldOreFeature;
import galdevel.ms2.world.features.ores.SlateIronOreFeature;
import galdevel.ms2.world.features.ores.SlateLapisLazuliOreFeature;
import galdevel.ms2.world.features.ores.SlateRedstoneOreFeature;
import galdevel.ms2.world.features.ores.SoulStoneFeature;
import galdevel.ms2.world.features.ores.SoviteFeature;
import galdevel.ms2.world.features.ores.TravertineFeature;
import galdevel.ms2.world.features.ores.VerglasFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The 29 features, each built by its feature() at registration and added to the biomes' ore step
 * by the biome modifier that data/more_stones_2/forge/biome_modifier/add_features.json makes. The
 * features that lay a stone come before those that replace it, so one pass generates both.
 */
public class MoreStones2ModFeatures {
    /**
     * Both registers and the list are declared above the constants because static initializers run
     * top to bottom: a constant's register() call that ran first would find REGISTRY or
     * FEATURE_REGISTRATIONS still null and throw.
     */
    public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, MoreStones2Mod.MODID);
    /**
     * Codec register for biome modifiers. A modifier JSON names its type by an id in this
     * registry, and ADD_FEATURES below puts more_stones_2:add_features in it.
     */
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MoreStones2Mod.MODID);
    private static final List<FeatureRegistration> FEATURE_REGISTRATIONS = new ArrayList<>();

    /**
     * Each feature and placed-feature argument is a method reference, so its feature class is
     * initialized only when the deferred register or modify() first calls it, not here.
     */
    public static final RegistryObject<Feature<?>> SLATE = register("slate", SlateFeature::feature, SlateFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> NORITE = register("norite", NoriteFeature::feature, NoriteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> TRAVERTINE = register("travertine", TravertineFeature::feature, TravertineFeature::placedFeature, null);
    /**
     * OLIVINE_TUFF and VERGLAS are the only two with a biome set; the other 27 pass null. Reading
     * GENERATE_BIOMES, unlike the method references, initializes OlivineTuffFeature right now,
     * inside this class's own initialization.
     */
    public static final RegistryObject<Feature<?>> OLIVINE_TUFF = register("olivine_tuff", OlivineTuffFeature::feature, OlivineTuffFeature::placedFeature, OlivineTuffFeature.GENERATE_BIOMES);
    public static final RegistryObject<Feature<?>> VERGLAS = register("verglas", VerglasFeature::feature, VerglasFeature::placedFeature, VerglasFeature.GENERATE_BIOMES);
    public static final RegistryObject<Feature<?>> SOUL_STONE = register("soul_stone", SoulStoneFeature::feature, SoulStoneFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LAYERED_LIMESTONE = register("layered_limestone", LayeredLimestoneFeature::feature, LayeredLimestoneFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> MOSSY_LIMESTONE = register("mossy_limestone", MossyLimestoneFeature::feature, MossyLimestoneFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> GENERATION_CALCITE = register("generation_calcite", GenerationCalciteFeature::feature, GenerationCalciteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> GENERATION_DIORITE = register("generation_diorite", GenerationDioriteFeature::feature, GenerationDioriteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SOVITE = register("sovite", SoviteFeature::feature, SoviteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> GENERATION_GRANITE = register("generation_granite", GenerationGraniteFeature::feature, GenerationGraniteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LATERITE = register("laterite", LateriteFeature::feature, LateriteFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_COAL_ORE = register("limestone_coal_ore", LimestoneCoalOreFeature::feature, LimestoneCoalOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_COPPER_ORE = register("limestone_copper_ore", LimestoneCopperOreFeature::feature, LimestoneCopperOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_DIAMOND_ORE = register("limestone_diamond_ore", LimestoneDiamondOreFeature::feature, LimestoneDiamondOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_EMERALD_ORE = register("limestone_emerald_ore", LimestoneEmeraldOreFeature::feature, LimestoneEmeraldOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_GOLD_ORE = register("limestone_gold_ore", LimestoneGoldOreFeature::feature, LimestoneGoldOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_LAPIS_LAZULI_ORE = register("limestone_lapis_lazuli_ore", LimestoneLapisLazuliOreFeature::feature, LimestoneLapisLazuliOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTONE_REDSTONE_ORE = register("limestone_redstone_ore", LimestoneRedstoneOreFeature::feature, LimestoneRedstoneOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> LIMESTON_IRON_ORE = register("limeston_iron_ore", LimestonIronOreFeature::feature, LimestonIronOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_COAL_ORE = register("slate_coal_ore", SlateCoalOreFeature::feature, SlateCoalOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_COPPER_ORE = register("slate_copper_ore", SlateCopperOreFeature::feature, SlateCopperOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_DIAMOND_ORE = register("slate_diamond_ore", SlateDiamondOreFeature::feature, SlateDiamondOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_EMERALD_ORE = register("slate_emerald_ore", SlateEmeraldOreFeature::feature, SlateEmeraldOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_GOLD_ORE = register("slate_gold_ore", SlateGoldOreFeature::feature, SlateGoldOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_IRON_ORE = register("slate_iron_ore", SlateIronOreFeature::feature, SlateIronOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_LAPIS_LAZULI_ORE = register("slate_lapis_lazuli_ore", SlateLapisLazuliOreFeature::feature, SlateLapisLazuliOreFeature::placedFeature, null);
    public static final RegistryObject<Feature<?>> SLATE_REDSTONE_ORE = register("slate_redstone_ore", SlateRedstoneOreFeature::feature, SlateRedstoneOreFeature::placedFeature, null);

    /**
     * biomes: the only biomes the feature goes to, or null for every biome. The dimension is checked
     * by the feature itself.
     */
    private static RegistryObject<Feature<?>> register(String name, Supplier<Feature<?>> feature, Supplier<Holder<PlacedFeature>> placedFeature, Set<ResourceLocation> biomes) {
        // Kept as a supplier: the placed feature is fetched only in modify(), after registration
        // has run, not while this class initializes.
        FEATURE_REGISTRATIONS.add(new FeatureRegistration(placedFeature, biomes));
        // The name is the registry path under the mod id. For example, slate becomes
        // more_stones_2:slate, the id the test looks SlateFeature.FEATURE up by.
        return REGISTRY.register(name, feature);
    }

    /**
     * A modifier JSON whose type is more_stones_2:add_features is decoded by the codec this
     * supplies, so every such file yields the one INSTANCE.
     */
    public static final RegistryObject<Codec<AddFeaturesBiomeModifier>> ADD_FEATURES = BIOME_MODIFIER_SERIALIZERS.register("add_features", () -> AddFeaturesBiomeModifier.CODEC);

    /**
     * In phase ADD, adds each feature to the biome's ore step: to every biome, or only to the biomes
     * its registration names.
     */
    public static class AddFeaturesBiomeModifier implements BiomeModifier {
        private static final AddFeaturesBiomeModifier INSTANCE = new AddFeaturesBiomeModifier();
        /**
         * Codec.unit decodes any input to this one instance, so the modifier takes no settings
         * from its JSON; every biome filter comes from FEATURE_REGISTRATIONS instead.
         */
        private static final Codec<AddFeaturesBiomeModifier> CODEC = Codec.unit(() -> INSTANCE);

        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Forge calls modify once for each phase; acting only in ADD appends each feature once
            // per biome rather than once per phase.
            if (phase != Phase.ADD)
                return;
            // The list is the builder's own for that step, so adding to it changes the biome; new
            // entries go after any the biome already has there.
            List<Holder<PlacedFeature>> ores = builder.getGenerationSettings().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
            // Order follows the list, so in a biome the slate feature is added first and
            // slate_redstone_ore last. A biome outside both biome sets gets 27 features, and one
            // in the verglas set but not the olivine tuff set gets 28.
            for (FeatureRegistration registration : FEATURE_REGISTRATIONS)
                if (registration.biomes() == null || registration.biomes().stream().anyMatch(biome::m_203373_))
                    ores.add(registration.placedFeature().get());
        }

        @Override
        public Codec<? extends BiomeModifier> codec() {
            // Gives back the same codec that decodes the modifier, so encoding and decoding go
            // through one unit codec.
            return CODEC;
        }
    }

    /**
     * One per register() call; it does not keep the feature supplier, which only REGISTRY needs.
     */
    private record FeatureRegistration(Supplier<Holder<PlacedFeature>> placedFeature, Set<ResourceLocation> biomes) {
    }
}
