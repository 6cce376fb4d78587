// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a test of which block states a feature may replace.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest {
	public abstract boolean m_213865_(BlockState state, RandomSource random);

	protected abstract RuleTestType<?> m_7319_();
}
