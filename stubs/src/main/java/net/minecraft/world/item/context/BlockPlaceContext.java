// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the context of placing a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext {
	private final Direction clickedFace;

	/** Stand-in only: a placement against the given face. */
	public BlockPlaceContext(Direction clickedFace) { this.clickedFace = clickedFace; }

	public Direction m_43719_() { return clickedFace; }
}
