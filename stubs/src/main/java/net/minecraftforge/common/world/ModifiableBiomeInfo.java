// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a biome's settings as the biome modifiers change them, reduced to its feature lists.
package net.minecraftforge.common.world;

public class ModifiableBiomeInfo {
	public static class BiomeInfo {
		public static class Builder {
			private final BiomeGenerationSettingsBuilder generationSettings = new BiomeGenerationSettingsBuilder();

			public BiomeGenerationSettingsBuilder getGenerationSettings() { return generationSettings; }
		}
	}
}
