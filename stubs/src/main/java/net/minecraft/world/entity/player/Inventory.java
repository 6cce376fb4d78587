// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a player's inventory: 36 slots, the first nine the hotbar.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	/** Stand-in only name: the slots. */
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	/** Stand-in only name: the selected hotbar slot. */
	public int selected;

	/** The stack in the selected hotbar slot. */
	public ItemStack m_36056_() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
}
