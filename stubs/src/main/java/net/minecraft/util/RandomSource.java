// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a seeded source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int m_188503_(int bound);

	static RandomSource m_216335_(long seed) {
		return new Random(seed)::nextInt;
	}
}
