// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: registers placed features.
package net.minecraft.data.worldgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
	/** Stand-in only name: the placed features by id. */
	public static final Registry<PlacedFeature> PLACED_FEATURES = new Registry<>();

	public static Holder<PlacedFeature> m_206509_(String id, Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> modifiers) {
		PlacedFeature placed = Registry.m_122965_(PLACED_FEATURES, new ResourceLocation(id), new PlacedFeature(feature::value, modifiers));
		// This holder has no key, so is(id) gives false, unlike Minecraft's.
		return () -> placed;
	}
}
