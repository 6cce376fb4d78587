// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: what reads block states.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);
}
