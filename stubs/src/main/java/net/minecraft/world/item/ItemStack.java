// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private final int count;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item.m_5456_();
		this.count = count;
	}

	public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

	public int m_41613_() { return m_41619_() ? 0 : count; }

	public boolean m_41619_() { return item == Items.AIR || count <= 0; }
}
