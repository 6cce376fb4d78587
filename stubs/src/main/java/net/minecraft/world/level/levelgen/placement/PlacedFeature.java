// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a configured feature with its placement steps.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PlacedFeature {
	private final Holder<ConfiguredFeature<?, ?>> feature;
	private final List<PlacementModifier> placement;

	public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
		this.feature = feature;
		this.placement = placement;
	}

	/**
	 * Stand-in only name: runs the placement steps in order from the origin, then places the feature
	 * at each position left; true when anything was placed.
	 */
	public boolean placeWithBiomeCheck(WorldGenLevel level, List<Holder<PlacedFeature>> biomeFeatures, RandomSource random, BlockPos origin) {
		PlacementContext context = new PlacementContext(level, biomeFeatures, this);
		Stream<BlockPos> positions = Stream.of(origin);
		for (PlacementModifier modifier : placement)
			positions = positions.flatMap(pos -> modifier.getPositions(context, random, pos));
		boolean placed = false;
		for (BlockPos pos : positions.toList())
			placed |= feature.value().place(level, random, pos);
		return placed;
	}
}
