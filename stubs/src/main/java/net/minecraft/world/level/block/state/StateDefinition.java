// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the properties of a block and its first state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final S any;

	private StateDefinition(S any) { this.any = any; }

	/** A state with every property at its first value. */
	public S m_61090_() { return any; }

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) { this.owner = owner; }

		/**
		 * This builder has no duplicate check, whereas Minecraft's builder throws on a repeated
		 * property name.
		 */
		public Builder<O, S> m_61104_(Property<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		/** Stand-in only name: the definition of the properties added, its states made by the factory. */
		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
			for (Property<?> property : properties)
				first.put(property, property.getPossibleValues().get(0));
			return new StateDefinition<>(factory.apply(owner, first));
		}
	}
}
