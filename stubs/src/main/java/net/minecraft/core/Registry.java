// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a registry mapping ids to values.
package net.minecraft.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;

public class Registry<T> {
	/** RULE_TEST: the rule-test types. */
	public static final Registry<RuleTestType<?>> f_122861_ = new Registry<>();

	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	/** Adds a value under an id; an id is taken once only. */
	public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
		if (registry.entries.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		return value;
	}

	public T m_7745_(ResourceLocation id) { return entries.get(id); }

	public boolean m_7804_(ResourceLocation id) { return entries.containsKey(id); }

	/** Stand-in only name: the ids registered, in order. */
	public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(entries.keySet()); }

	/** Stand-in only name: the id of a value, or null. */
	public ResourceLocation getKey(T value) {
		for (Map.Entry<ResourceLocation, T> entry : entries.entrySet())
			if (entry.getValue() == value)
				return entry.getKey();
		return null;
	}
}
