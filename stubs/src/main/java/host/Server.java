// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the server: loads the mod, generates one chunk and counts the mod's blocks in it.
package host;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.ForgeRegistries;

/** Usage: host.Server &lt;dimension&gt; &lt;biome&gt; &lt;seed&gt;. */
public final class Server {
	private static final List<ResourceKey<Level>> DIMENSIONS = List.of(Level.f_46428_, Level.f_46429_);

	public static void main(String[] args) {
		if (args.length != 3 || !args[2].matches("-?\\d+"))
			refuse("usage: host.Server <dimension> <biome> <seed>");
		ResourceKey<Level> dimension = DIMENSIONS.stream().filter(d -> d.m_135782_().m_135815_().equals(args[0])).findFirst().orElse(null);
		if (dimension == null)
			refuse("unknown dimension " + args[0] + "; known: overworld, the_nether");
		ResourceLocation biome = new ResourceLocation(args[1]);
		if (Loader.BIOMES.get(biome) != dimension)
			refuse("unknown biome " + args[1] + " in " + args[0] + "; known: "
					+ String.join(", ", Loader.BIOMES.keySet().stream().filter(b -> Loader.BIOMES.get(b) == dimension).map(ResourceLocation::m_135815_).toList()));

		Loader loader = Loader.load();
		System.out.printf("Loaded %s: %d blocks, %d items, %d features, %d rule tests%n", loader.modId, count(ForgeRegistries.BLOCKS, loader.modId),
				count(ForgeRegistries.ITEMS, loader.modId), count(ForgeRegistries.FEATURES, loader.modId), count(Registry.f_122861_, loader.modId));
		ServerLevel level = chunk(dimension, biome);
		generate(level, Long.parseLong(args[2]));
		Map<ResourceLocation, Integer> placed = new TreeMap<>();
		for (BlockState state : level.blocks().values()) {
			ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
			if (id != null && id.m_135827_().equals(loader.modId))
				placed.merge(id, 1, Integer::sum);
		}
		System.out.println("Chunk 0,0 of " + args[0] + ", biome " + biome + ", seed " + args[2] + ": " + (placed.isEmpty() ? "no mod blocks placed" : "mod blocks placed"));
		placed.forEach((id, n) -> System.out.printf("  %-40s %6d%n", id, n));
	}

	/** Chunk 0,0 filled with its dimension's base terrain: stone from y -64 to 255, or netherrack from 0 to 127. */
	public static ServerLevel chunk(ResourceKey<Level> dimension, ResourceLocation biome) {
		ServerLevel level = new ServerLevel(dimension, biome);
		boolean nether = dimension.equals(Level.f_46429_);
		fill(level, nether ? Blocks.f_50134_ : Blocks.f_50069_, 0, 15, nether ? 0 : -64, nether ? 127 : 255);
		return level;
	}

	/** Sets the block at every position of chunk 0,0 with x and y in the given ranges. */
	public static void fill(ServerLevel level, Block block, int fromX, int toX, int fromY, int toY) {
		for (int x = fromX; x <= toX; x++)
			for (int y = fromY; y <= toY; y++)
				for (int z = 0; z < 16; z++)
					level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
	}

	/** Places each ore feature of the level's biome, in order, from the chunk's corner at y 0. */
	public static void generate(ServerLevel level, long seed) {
		RandomSource random = RandomSource.m_216335_(seed);
		List<Holder<PlacedFeature>> features = Loader.load().features(level.biome());
		for (Holder<PlacedFeature> feature : features)
			feature.value().placeWithBiomeCheck(level, features, random, new BlockPos(0, 0, 0));
	}

	private static long count(Registry<?> registry, String modId) {
		return registry.keySet().stream().filter(id -> id.m_135827_().equals(modId)).count();
	}

	private static void refuse(String message) {
		System.err.println(message);
		System.exit(2);
	}
}
