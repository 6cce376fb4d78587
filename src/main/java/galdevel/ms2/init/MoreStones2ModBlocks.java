/*
 * Declares the mod's 33 blocks in one deferred register. Thirty-one are plain blocks built by
 * stone(), which fixes material and sound and varies only the two strength numbers; the other two
 * are pillars with classes of their own. Each constant is a handle that gets its block only when
 * the block registration event fires. MoreStones2ModItems later walks this register's entries to
 * make the items.
 */
package galdevel.ms2.init;

import galdevel.ms2.MoreStones2Mod;
import galdevel.ms2.block.LimestonePillarBlock;
import galdevel.ms2.block.SovitePillarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks, each registered under its constant's name in lower case. The stones and ores
 * are plain blocks; only the two pillars have a class of their own.
 */
public class MoreStones2ModBlocks {
    /**
     * Declared above the constants because static initializers run top to bottom; a stone() call
     * that ran first would find REGISTRY still null.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, MoreStones2Mod.MODID);

    /**
     * The fifteen stones take destroy time 1.5 and explosion resistance 6; the sixteen ores below
     * take 3 and 3, so an ore has twice its stone's destroy time and half its explosion
     * resistance.
     */
    public static final RegistryObject<Block> GENERATION_CALCITE = stone("generation_calcite", 1.5f, 6f);
    public static final RegistryObject<Block> GENERATION_DIORITE = stone("generation_diorite", 1.5f, 6f);
    public static final RegistryObject<Block> GENERATION_GRANITE = stone("generation_granite", 1.5f, 6f);
    public static final RegistryObject<Block> KIMBERLITE = stone("kimberlite", 1.5f, 6f);
    public static final RegistryObject<Block> LATERITE = stone("laterite", 1.5f, 6f);
    public static final RegistryObject<Block> LAYERED_LIMESTONE = stone("layered_limestone", 1.5f, 6f);
    public static final RegistryObject<Block> LIMESTONE = stone("limestone", 1.5f, 6f);
    public static final RegistryObject<Block> MOSSY_LIMESTONE = stone("mossy_limestone", 1.5f, 6f);
    public static final RegistryObject<Block> NORITE = stone("norite", 1.5f, 6f);
    public static final RegistryObject<Block> OLIVINE_TUFF = stone("olivine_tuff", 1.5f, 6f);
    public static final RegistryObject<Block> SLATE = stone("slate", 1.5f, 6f);
    public static final RegistryObject<Block> SOUL_STONE = stone("soul_stone", 1.5f, 6f);
    public static final RegistryObject<Block> SOVITE = stone("sovite", 1.5f, 6f);
    public static final RegistryObject<Block> TRAVERTINE = stone("travertine", 1.5f, 6f);
    public static final RegistryObject<Block> VERGLAS = stone("verglas", 1.5f, 6f);
    public static final RegistryObject<Block> LIMESTONE_COAL_ORE = stone("limestone_coal_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_COPPER_ORE = stone("limestone_copper_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_DIAMOND_ORE = stone("limestone_diamond_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_EMERALD_ORE = stone("limestone_emerald_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_GOLD_ORE = stone("limestone_gold_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_LAPIS_LAZULI_ORE = stone("limestone_lapis_lazuli_ore", 3f, 3f);
    public static final RegistryObject<Block> LIMESTONE_REDSTONE_ORE = stone("limestone_redstone_ore", 3f, 3f);
    /**
     * The test looks this block up by the literal id limeston_iron_ore, so a change to this
     * spelling has to be made there too.
     */
    public static final RegistryObject<Block> LIMESTON_IRON_ORE = stone("limeston_iron_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_COAL_ORE = stone("slate_coal_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_COPPER_ORE = stone("slate_copper_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_DIAMOND_ORE = stone("slate_diamond_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_EMERALD_ORE = stone("slate_emerald_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_GOLD_ORE = stone("slate_gold_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_IRON_ORE = stone("slate_iron_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_LAPIS_LAZULI_ORE = stone("slate_lapis_lazuli_ore", 3f, 3f);
    public static final RegistryObject<Block> SLATE_REDSTONE_ORE = stone("slate_redstone_ore", 3f, 3f);
    /**
     * The pillars skip stone(), so whatever properties they have come from their own classes; the
     * supplier builds a new instance only when the event fires.
     */
    public static final RegistryObject<Block> LIMESTONE_PILLAR = REGISTRY.register("limestone_pillar", () -> new LimestonePillarBlock());
    public static final RegistryObject<Block> SOVITE_PILLAR = REGISTRY.register("sovite_pillar", () -> new SovitePillarBlock());

    /**
     * Registers a supplier, not a block, and returns its handle. destroyTime and
     * explosionResistance go straight to m_60913_, while the material, the sound and the closing
     * m_60999_ call are the same for all 31 blocks made here.
     */
    private static RegistryObject<Block> stone(String name, float destroyTime, float explosionResistance) {
        return REGISTRY.register(name, () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(destroyTime, explosionResistance).m_60999_()));
    }
}
