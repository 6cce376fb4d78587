// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: what a placement step may ask.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;

/** Stand-in only: the level, the features its biome lists, and the feature being placed. */
public record PlacementContext(WorldGenLevel level, List<Holder<PlacedFeature>> biomeFeatures, PlacedFeature topFeature) {
}
