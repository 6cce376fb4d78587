/*
 * Builds the mod's creative-mode tab under the id tabmore_stone_ii. load() must run before
 * TAB_MORE_STONE_II is read, because the field is null until then.
 */
package galdevel.ms2.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class MoreStones2ModTabs {
    public static CreativeModeTab TAB_MORE_STONE_II;

    public static void load() {
        TAB_MORE_STONE_II = new CreativeModeTab("tabmore_stone_ii") {
            @Override
            public ItemStack m_6976_() {
                return new ItemStack(Blocks.f_50334_);
            }

            @Override
            public boolean hasSearchBar() {
                // Returning false leaves this tab without a search field.
                return false;
            }
        };
    }
}
