/*
 * Creates the creative-mode tab "tabmore_stone_ii" when this mod element initializes, with the
 * animate block as its icon and no search bar.
 */
package galdevel.ms2.itemgroup;

import galdevel.ms2.MoreStones2ModElements;
import galdevel.ms2.block.Ms2AnimateBlock;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@MoreStones2ModElements.ModElement.Tag
public class MoreStoneIIItemGroup extends MoreStones2ModElements.ModElement {
	/**
	 * Stays null until initElements runs, so anything reading it earlier gets null.
	 */
	public static ItemGroup tab;

	public MoreStoneIIItemGroup(MoreStones2ModElements instance) {
		super(instance, 150);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabmore_stone_ii") {
			// Icon shown on the creative tab
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				// The block field is read each time the icon is requested, not when the tab is
				// built.
				return new ItemStack(Ms2AnimateBlock.block);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
