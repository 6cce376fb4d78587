// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a player, reduced to its inventory.
package net.minecraft.world.entity.player;

public class Player {
	private final Inventory inventory = new Inventory();

	public Inventory m_150109_() { return inventory; }
}
