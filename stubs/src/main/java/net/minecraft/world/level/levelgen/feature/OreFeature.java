// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: ore veins: a compact cluster around the origin, not the game's vein shape.
package net.minecraft.world.level.levelgen.feature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
	public OreFeature(Codec<OreConfiguration> codec) { super(codec); }

	/**
	 * Takes the size positions nearest the origin, within the smallest cube that holds that many, and
	 * sets the configured state at each one whose state the target rule test accepts.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		OreConfiguration config = context.config();
		WorldGenLevel level = context.m_159774_();
		int side = 1;
		while (side * side * side < config.size)
			side++;
		List<int[]> offsets = new ArrayList<>();
		for (int dx = -side / 2; dx < side - side / 2; dx++)
			for (int dy = -side / 2; dy < side - side / 2; dy++)
				for (int dz = -side / 2; dz < side - side / 2; dz++)
					offsets.add(new int[] {dx, dy, dz});
		offsets.sort(Comparator.comparingInt(d -> d[0] * d[0] + d[1] * d[1] + d[2] * d[2]));
		boolean placed = false;
		for (int[] d : offsets.subList(0, config.size)) {
			BlockPos pos = context.origin().offset(d[0], d[1], d[2]);
			if (config.target.m_213865_(level.m_8055_(pos), context.random())) {
				level.m_7731_(pos, config.state, 2);
				placed = true;
			}
		}
		return placed;
	}
}
