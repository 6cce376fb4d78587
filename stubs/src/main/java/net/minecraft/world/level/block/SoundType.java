// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: block sounds.
package net.minecraft.world.level.block;

public class SoundType {
	/** STONE */
	public static final SoundType f_56742_ = new SoundType();
	public static final SoundType f_56726_ = new SoundType();
	public static final SoundType f_154661_ = new SoundType();
}
