// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the item form of a block; it becomes what its block's m_5456_ returns.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		BY_BLOCK.put(block, this);
	}
}
