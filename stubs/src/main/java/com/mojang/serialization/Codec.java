// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: Mojang's Codec, reduced to what the mod calls.
package com.mojang.serialization;

import java.util.function.Supplier;

/** The stand-in serializes nothing; it decodes only unit codecs. */
public interface Codec<A> {
	/** A codec of one fixed value: whatever is read gives that value. */
	static <A> Codec<A> unit(Supplier<A> value) {
		return new Codec<>() {
			@Override
			public A unitValue() { return value.get(); }
		};
	}

	/** Stand-in only name: the value a unit codec decodes from any input; other codecs decode nothing here. */
	default A unitValue() { throw new UnsupportedOperationException("the stand-in decodes unit codecs only"); }
}
