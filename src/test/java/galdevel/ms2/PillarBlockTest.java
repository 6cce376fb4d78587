/*
 * Checks the two pillars, as a Loader run registers them, for placement axis, rotation, harvest
 * rules and drops, with each test parameterized over both so they must behave alike. It builds its
 * own level, player and contexts from the host's constructors, with no world running. It never
 * places a block, so the shared LEVEL and POS carry no state from one check to the next.
 */
package galdevel.ms2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galdevel.ms2.block.LimestonePillarBlock;
import galdevel.ms2.init.MoreStones2ModBlocks;

import host.Loader;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** Jobs 3 and 4, on both pillars as the loaded mod registers them. */
class PillarBlockTest {
    private static final ServerLevel LEVEL = new ServerLevel(Level.f_46428_, new ResourceLocation("plains"));
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() {
        Loader.load();
    }

    static Stream<Block> pillars() {
        // get() succeeds here because JUnit resolves a MethodSource only when the parameterized
        // test runs, after @BeforeAll has loaded the mod.
        return Stream.of(MoreStones2ModBlocks.LIMESTONE_PILLAR.get(), MoreStones2ModBlocks.SOVITE_PILLAR.get());
    }

    private static Direction.Axis axis(BlockState state) {
        // Both pillars are read through LimestonePillarBlock.AXIS, so the sovite pillar's states
        // must carry that same property object.
        return state.m_61143_(LimestonePillarBlock.AXIS);
    }

    @ParameterizedTest
    @MethodSource("pillars")
    void axisFollowsTheClickedFaceAndQuarterTurnsSwapXAndZ(Block pillar) {
        BlockState vertical = pillar.m_49966_();
        assertEquals(Direction.Axis.Y, axis(vertical));
        for (Direction face : Direction.values())
            assertEquals(face.m_122434_(), axis(pillar.m_5573_(new BlockPlaceContext(face))), face.name());
        BlockState alongX = vertical.m_61124_(LimestonePillarBlock.AXIS, Direction.Axis.X);
        BlockState alongZ = vertical.m_61124_(LimestonePillarBlock.AXIS, Direction.Axis.Z);
        // Either quarter turn swaps X and Z and leaves the vertical state alone; the half turn
        // after the loop must leave X unchanged.
        for (Rotation quarter : List.of(Rotation.CLOCKWISE_90, Rotation.COUNTERCLOCKWISE_90)) {
            assertEquals(alongZ, pillar.m_6843_(alongX, quarter));
            assertEquals(alongX, pillar.m_6843_(alongZ, quarter));
            assertEquals(vertical, pillar.m_6843_(vertical, quarter));
        }
        assertEquals(alongX, pillar.m_6843_(alongX, Rotation.CLOCKWISE_180));
        assertEquals(15, pillar.m_7753_(alongZ, LEVEL, POS));
    }

    private static boolean harvests(Block pillar, Item held, int slot, int selected) {
        // held goes in one slot and another is selected, so only the selected slot's item counts.
        // Slot 3 with slot 0 selected must fail, and slot 3 with slot 3 selected must pass.
        Player player = new Player();
        player.m_150109_().items.set(slot, new ItemStack(held));
        player.m_150109_().selected = selected;
        return pillar.canHarvestBlock(pillar.m_49966_(), LEVEL, POS, player);
    }

    @ParameterizedTest
    @MethodSource("pillars")
    void harvestNeedsATierOfOneOrMoreInTheSelectedSlot(Block pillar) {
        // In vanilla, the wood and gold tiers have level 0 and stone has level 1, with iron,
        // diamond and netherite above it, so the split matches the test's name. A plain Item
        // without a tier must fail as well.
        for (Tiers tier : List.of(Tiers.STONE, Tiers.IRON, Tiers.DIAMOND, Tiers.NETHERITE))
            assertTrue(harvests(pillar, new TieredItem(tier, new Item.Properties()), 0, 0), tier.name());
        for (Tiers tier : List.of(Tiers.WOOD, Tiers.GOLD))
            assertFalse(harvests(pillar, new TieredItem(tier, new Item.Properties()), 0, 0), tier.name());
        assertFalse(harvests(pillar, new Item(new Item.Properties()), 0, 0));
        assertFalse(pillar.canHarvestBlock(pillar.m_49966_(), LEVEL, POS, new Player()));
        Item pickaxe = new TieredItem(Tiers.IRON, new Item.Properties());
        assertFalse(harvests(pillar, pickaxe, 3, 0));
        assertTrue(harvests(pillar, pickaxe, 3, 3));
    }

    @ParameterizedTest
    @MethodSource("pillars")
    void withNoLootTableItDropsOneOfItself(Block pillar) {
        // The builder is given only the level; the asserts then want one non-empty stack holding
        // exactly one of the pillar's own item.
        List<ItemStack> drops = pillar.m_7381_(pillar.m_49966_(), new LootContext.Builder(LEVEL));
        assertEquals(1, drops.size());
        assertFalse(drops.get(0).m_41619_());
        assertEquals(1, drops.get(0).m_41613_());
        assertSame(pillar.m_5456_(), drops.get(0).m_41720_());
    }
}
