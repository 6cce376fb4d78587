// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a reference to a registered value.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
	/** Stand-in only name: the value held. */
	T value();

	/** is(id): true when the holder's key is that id; a holder made without a key has none. */
	default boolean m_203373_(ResourceLocation id) { return false; }
}
