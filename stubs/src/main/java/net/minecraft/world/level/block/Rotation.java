// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: turns about the vertical axis.
package net.minecraft.world.level.block;

public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90
}
