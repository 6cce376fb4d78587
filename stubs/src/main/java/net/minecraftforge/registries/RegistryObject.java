// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a value that a DeferredRegister fills when its registry's turn comes.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private T value;

	RegistryObject(ResourceLocation id) { this.id = id; }

	@SuppressWarnings("unchecked")
	void bind(Object value) { this.value = (T) value; }

	/** The registered value; before registration there is none. */
	@Override
	public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }

	public ResourceLocation getId() { return id; }
}
