// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a tab of the creative inventory.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
	private final String label;

	public CreativeModeTab(String label) { this.label = label; }

	public abstract ItemStack m_6976_();

	/** Forge's: only the search tab has a search bar, and the stand-in has no search tab. */
	public boolean hasSearchBar() { return false; }

	@Override
	public String toString() { return label; }
}
