// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: changes biomes as they load; made from a data file by the codec its "type" names.
package net.minecraftforge.common.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface BiomeModifier {
	/** Called once for each biome in each phase, in the phases' order. */
	void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

	Codec<? extends BiomeModifier> codec();

	enum Phase {
		BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING
	}
}
