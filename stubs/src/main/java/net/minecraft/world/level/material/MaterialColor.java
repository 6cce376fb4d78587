// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: map colours.
package net.minecraft.world.level.material;

public class MaterialColor {
	public static final MaterialColor f_76412_ = new MaterialColor();
}
