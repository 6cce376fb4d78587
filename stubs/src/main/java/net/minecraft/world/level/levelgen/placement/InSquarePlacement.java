// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: moves a position to a random x and z inside its chunk.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class InSquarePlacement extends PlacementModifier {
	private static final InSquarePlacement INSTANCE = new InSquarePlacement();

	public static InSquarePlacement m_191715_() { return INSTANCE; }

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		return Stream.of(pos.offset(random.m_188503_(16), 0, random.m_188503_(16)));
	}
}
