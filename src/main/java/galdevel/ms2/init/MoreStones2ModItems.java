/*
 * The static block runs once, at class initialization, and copies the block register's entries as
 * they stand then; a block registered after that point would get no item.
 */
package galdevel.ms2.init;

import galdevel.ms2.MoreStones2Mod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * One block item for each block of MoreStones2ModBlocks, under the block's name, in the mod's tab.
 */
public class MoreStones2ModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, MoreStones2Mod.MODID);

    static {
        for (RegistryObject<Block> block : MoreStones2ModBlocks.REGISTRY.getEntries())
            REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(MoreStones2ModTabs.TAB_MORE_STONE_II)));
    }
}
