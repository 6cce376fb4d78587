// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
	/** Stand-in only name: the value held. */
	T value();
}
