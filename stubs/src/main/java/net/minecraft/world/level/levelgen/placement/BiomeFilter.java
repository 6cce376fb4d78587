// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: keeps a position only where its biome lists the feature.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class BiomeFilter extends PlacementModifier {
	private static final BiomeFilter INSTANCE = new BiomeFilter();

	public static BiomeFilter m_191561_() { return INSTANCE; }

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		boolean listed = context.biomeFeatures().stream().anyMatch(feature -> feature.value() == context.topFeature());
		return listed ? Stream.of(pos) : Stream.empty();
	}
}
