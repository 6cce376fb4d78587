// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the six faces of a block and their axes.
package net.minecraft.core;

public enum Direction {
	DOWN(Axis.Y), UP(Axis.Y), NORTH(Axis.Z), SOUTH(Axis.Z), WEST(Axis.X), EAST(Axis.X);

	private final Axis axis;

	Direction(Axis axis) { this.axis = axis; }

	public Axis m_122434_() { return axis; }

	public enum Axis { X, Y, Z }
}
