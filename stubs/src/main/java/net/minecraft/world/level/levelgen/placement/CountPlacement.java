// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: repeats a position.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class CountPlacement extends PlacementModifier {
	private final int count;

	private CountPlacement(int count) { this.count = count; }

	public static CountPlacement m_191628_(int count) { return new CountPlacement(count); }

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		return Stream.generate(() -> pos).limit(count);
	}
}
