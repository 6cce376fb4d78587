// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a height, given as an absolute y.
package net.minecraft.world.level.levelgen;

/** Stand-in only name: y, the height. */
public record VerticalAnchor(int y) {
	public static VerticalAnchor m_158922_(int y) { return new VerticalAnchor(y); }
}
