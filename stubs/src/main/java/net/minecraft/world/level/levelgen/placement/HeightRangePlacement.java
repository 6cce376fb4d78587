// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: sets a position's y between two heights, uniform or triangular.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
	private final VerticalAnchor bottom;
	private final VerticalAnchor top;
	private final boolean triangle;

	private HeightRangePlacement(VerticalAnchor bottom, VerticalAnchor top, boolean triangle) {
		this.bottom = bottom;
		this.top = top;
		this.triangle = triangle;
	}

	/** Any height from bottom to top, each as likely. */
	public static HeightRangePlacement m_191680_(VerticalAnchor bottom, VerticalAnchor top) { return new HeightRangePlacement(bottom, top, false); }

	/** Heights from bottom to top, most likely in the middle. */
	public static HeightRangePlacement m_191692_(VerticalAnchor bottom, VerticalAnchor top) { return new HeightRangePlacement(bottom, top, true); }

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		int range = top.y() - bottom.y();
		int half = range / 2;
		int y = triangle ? bottom.y() + random.m_188503_(half + 1) + random.m_188503_(range - half + 1) : bottom.y() + random.m_188503_(range + 1);
		return Stream.of(pos.offset(0, y - pos.m_123342_(), 0));
	}
}
