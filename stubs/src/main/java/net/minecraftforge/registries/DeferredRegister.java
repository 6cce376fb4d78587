// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: entries registered when their registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
	private final ForgeRegistry<T> registry;
	private final String modid;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(ForgeRegistry<T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }

	/** A register for the registry under that key; the stand-in knows one: the biome modifier codecs. */
	@SuppressWarnings("unchecked")
	public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
		if (!key.equals(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS))
			throw new IllegalArgumentException("unknown registry " + key);
		return new DeferredRegister<>((ForgeRegistry<B>) (ForgeRegistry<?>) ForgeRegistries.BIOME_MODIFIER_SERIALIZERS, modid);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
		entries.put((RegistryObject<T>) (RegistryObject<?>) object, sup);
		return object;
	}

	/** Registers the entries when the bus posts this registry's RegisterEvent. */
	public void register(IEventBus bus) { bus.register(this); }

	public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }

	@SubscribeEvent
	public void addEntries(RegisterEvent event) {
		if (event.getForgeRegistry() != registry)
			return;
		entries.forEach((object, sup) -> {
			T value = sup.get();
			registry.register(object.getId(), value);
			object.bind(value);
		});
	}
}
