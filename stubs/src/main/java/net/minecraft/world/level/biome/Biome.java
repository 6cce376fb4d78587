// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a biome; the stand-in knows biomes by id only.
package net.minecraft.world.level.biome;

public class Biome {
}
