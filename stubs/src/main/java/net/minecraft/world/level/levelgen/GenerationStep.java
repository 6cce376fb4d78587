// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the steps of feature generation.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
	/**
	 * Only UNDERGROUND_ORES here; the game's enum has eleven steps.
	 */
	public enum Decoration { UNDERGROUND_ORES }
}
