// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a feature with its settings.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>> {
	private final F feature;
	private final FC config;

	public ConfiguredFeature(F feature, FC config) {
		this.feature = feature;
		this.config = config;
	}

	/** Stand-in only name: places the feature at pos with these settings. */
	public boolean place(WorldGenLevel level, RandomSource random, BlockPos pos) {
		return feature.m_142674_(new FeaturePlaceContext<>(level, random, pos, config));
	}
}
