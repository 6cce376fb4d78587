// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a level of one biome over a map of block states; positions never set read as air.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
	private final ResourceLocation biome;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	/** Stand-in only: a level of the given dimension whose every position is in one biome. */
	public ServerLevel(ResourceKey<Level> dimension, ResourceLocation biome) {
		super(dimension);
		this.biome = biome;
	}

	/** Stand-in only name: the biome of every position. */
	public ResourceLocation biome() { return biome; }

	/** Stand-in only name: every position set, with its state. */
	public Map<BlockPos, BlockState> blocks() { return Collections.unmodifiableMap(blocks); }

	@Override
	public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	@Override
	public ServerLevel m_6018_() { return this; }
}
