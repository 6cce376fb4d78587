/*
 * Entry point the loader constructs by its @Mod id. It loads the creative tab, then binds the four
 * deferred registers to the mod event bus, whose registration events create their entries.
 */
package galdevel.ms2;

import galdevel.ms2.init.MoreStones2ModBlocks;
import galdevel.ms2.init.MoreStones2ModFeatures;
import galdevel.ms2.init.MoreStones2ModItems;
import galdevel.ms2.init.MoreStones2ModTabs;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MoreStones2Mod.MODID)
public class MoreStones2Mod {
    public static final String MODID = "more_stones_2";

    public MoreStones2Mod() {
        // The tab first: the items read it when they are built.
        MoreStones2ModTabs.load();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        MoreStones2ModBlocks.REGISTRY.register(bus);
        // Touching this class runs its static block, which reads every entry of the block register
        // to make the items.
        MoreStones2ModItems.REGISTRY.register(bus);
        MoreStones2ModFeatures.REGISTRY.register(bus);
        MoreStones2ModFeatures.BIOME_MODIFIER_SERIALIZERS.register(bus);
    }
}
