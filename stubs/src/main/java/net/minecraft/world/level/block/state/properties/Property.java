// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a block-state property and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = values;
	}

	/** Stand-in only name: the values it may take, in order. */
	public List<T> getPossibleValues() { return values; }

	@Override
	public String toString() { return name; }
}
