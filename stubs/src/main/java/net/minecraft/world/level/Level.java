// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a level, known by its dimension.
package net.minecraft.world.level;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Level implements BlockGetter {
	/** Stand-in only name: the key of the dimension registry. */
	private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
	/** OVERWORLD */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
	/** NETHER */
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));

	private final ResourceKey<Level> dimension;

	protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

	public ResourceKey<Level> m_46472_() { return dimension; }
}
