// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: one step that turns a position into positions.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier {
	/** Stand-in only name: the positions this step makes of one. */
	public abstract Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos);
}
