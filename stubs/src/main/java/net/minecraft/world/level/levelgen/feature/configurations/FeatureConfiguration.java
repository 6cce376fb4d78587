// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a feature's settings.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
