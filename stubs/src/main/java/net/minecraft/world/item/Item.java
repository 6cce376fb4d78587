// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: an item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	/** Stand-in only name: the block item of each block. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	private final CreativeModeTab category;

	public Item(Item.Properties properties) { this.category = properties.category; }

	public CreativeModeTab m_41471_() { return category; }

	@Override
	public Item m_5456_() { return this; }

	public static class Properties {
		private CreativeModeTab category;

		public Properties m_41491_(CreativeModeTab tab) {
			this.category = tab;
			return this;
		}
	}
}
