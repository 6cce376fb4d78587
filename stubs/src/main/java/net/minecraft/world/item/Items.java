// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the vanilla items the stand-in needs.
package net.minecraft.world.item;

public class Items {
	/** Stand-in only name: AIR, the item of an empty stack. */
	public static final Item AIR = new Item(new Item.Properties());
}
