// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a registry of blocks, items, features or biome modifier codecs.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends Registry<V> {
	public void register(ResourceLocation key, V value) { Registry.m_122965_(this, key, value); }

	public V getValue(ResourceLocation key) { return m_7745_(key); }

	public boolean containsKey(ResourceLocation key) { return m_7804_(key); }

	public Set<ResourceLocation> getKeys() { return keySet(); }
}
