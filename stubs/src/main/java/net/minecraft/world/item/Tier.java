// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a tool tier.
package net.minecraft.world.item;

public interface Tier {
	int m_6604_();
}
