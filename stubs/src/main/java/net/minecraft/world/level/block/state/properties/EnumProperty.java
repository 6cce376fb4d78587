// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a property over an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	private EnumProperty(String name, List<T> values) { super(name, values); }

	/** Stand-in only name: a property over every constant of the enum. */
	public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) {
		return new EnumProperty<>(name, List.of(type.getEnumConstants()));
	}
}
