/*
 * Runs the host's Loader once for the class and then only inspects the global registries it
 * filled, each cut down to the mod's namespace by modIds. Every check therefore depends on that
 * one load and on the order it registered things in.
 */
package galdevel.ms2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galdevel.ms2.init.MoreStones2ModBlocks;
import galdevel.ms2.init.MoreStones2ModTabs;
import galdevel.ms2.world.features.ores.SlateFeature;

import host.Loader;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 5: what loading the mod in the host registers. */
class MoreStones2ModTest {
    @BeforeAll
    static void load() {
        Loader.load();
    }

    static List<ResourceLocation> modIds(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.m_135827_().equals(MoreStones2Mod.MODID)).toList();
    }

    @Test
    void loadRegistersTheBlocksWithTheirItemsAndTheFeatures() {
        List<ResourceLocation> blocks = modIds(ForgeRegistries.BLOCKS);
        // 33 is the 31 blocks from stone() plus the two pillars. The list comparison below needs
        // the item ids in the same order as the block ids, not only the same set.
        assertEquals(33, blocks.size());
        assertEquals(blocks, modIds(ForgeRegistries.ITEMS));
        // 29 is one per register() call in MoreStones2ModFeatures.
        assertEquals(29, modIds(ForgeRegistries.FEATURES).size());
        for (ResourceLocation id : blocks) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            assertTrue(item instanceof BlockItem, id.toString());
            assertSame(item, ForgeRegistries.BLOCKS.getValue(id).m_5456_(), id.toString());
        }
        // Uses the literal id, so renaming that block id fails here.
        assertSame(MoreStones2ModBlocks.LIMESTON_IRON_ORE.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("more_stones_2:limeston_iron_ore")));
        // assertSame holds only if the feature supplier hands the registry SlateFeature.FEATURE
        // itself rather than a new feature.
        assertSame(SlateFeature.FEATURE, ForgeRegistries.FEATURES.getValue(new ResourceLocation("more_stones_2:slate")));
    }

    @Test
    void creativeTabShowsAndesiteWithoutSearchBarAndHoldsEveryModItem() {
        assertSame(Blocks.f_50334_.m_5456_(), MoreStones2ModTabs.TAB_MORE_STONE_II.m_6976_().m_41720_());
        assertFalse(Blocks.f_50334_.m_5456_() == Blocks.AIR.m_5456_());
        assertFalse(MoreStones2ModTabs.TAB_MORE_STONE_II.hasSearchBar());
        for (ResourceLocation id : modIds(ForgeRegistries.ITEMS))
            assertSame(MoreStones2ModTabs.TAB_MORE_STONE_II, ForgeRegistries.ITEMS.getValue(id).m_41471_(), id.toString());
    }

    @Test
    void commonSetupRegistersAMatchTypeForEveryFeature() {
        // One _match id per feature, 29 in all; slate, for example, needs
        // more_stones_2:slate_match to be present.
        assertEquals(29, modIds(Registry.f_122861_).size());
        for (ResourceLocation feature : modIds(ForgeRegistries.FEATURES))
            assertTrue(Registry.f_122861_.m_7804_(new ResourceLocation(MoreStones2Mod.MODID, feature.m_135815_() + "_match")), feature.toString());
    }
}
