// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class Blocks {
	/** Stand-in only name: AIR. */
	public static final Block AIR = new Block(BlockBehaviour.Properties.m_60939_(Material.AIR));
	/** STONE */
	public static final Block f_50069_ = stone(1.5f, 6f);
	/** NETHERRACK */
	public static final Block f_50134_ = stone(0.4f, 0.4f);
	/** SOUL_SAND */
	public static final Block f_50135_ = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(0.5f, 0.5f));
	/** ANDESITE */
	public static final Block f_50334_ = stone(1.5f, 6f);

	private static Block stone(float destroyTime, float explosionResistance) {
		return new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(destroyTime, explosionResistance).m_60999_());
	}
}
