// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: Mojang's Codec, reduced to what the mod calls.
package com.mojang.serialization;

import java.util.function.Supplier;

/** The stand-in serializes nothing, so a codec holds no logic of its own. */
public interface Codec<A> {
	/** A codec of one fixed value: whatever is read gives that value. */
	static <A> Codec<A> unit(Supplier<A> value) {
		return new Codec<>() {
		};
	}
}
