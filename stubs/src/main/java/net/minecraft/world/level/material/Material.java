// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: block materials.
package net.minecraft.world.level.material;

public class Material {
	/** Stand-in only name: AIR. */
	public static final Material AIR = new Material();
	/** STONE */
	public static final Material f_76278_ = new Material();
}
