// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the loot context, which the stand-in never reads.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public class LootContext {
	public static class Builder {
		private final ServerLevel level;

		public Builder(ServerLevel level) { this.level = level; }
	}
}
