// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the mod loader.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod that META-INF/mods.toml names, once per JVM: constructs its @Mod class, registers
 * its event subscribers, fires registration (blocks, items, features, biome modifier codecs), common
 * setup, and, as Forge does, applies the mod's biome modifiers (its data files) to each biome it
 * knows, whose ore features it keeps.
 */
public final class Loader {
	/** The biomes the host knows, with their dimension. */
	public static final Map<ResourceLocation, ResourceKey<Level>> BIOMES = new LinkedHashMap<>();
	private static final Map<String, Block> VANILLA = new LinkedHashMap<>();

	static {
		// Modifiers run only over these eight biomes, unlike Forge, which applies them to every
		// biome in the loaded registry.
		for (String biome : List.of("plains", "windswept_hills", "windswept_gravelly_hills", "windswept_forest", "windswept_savanna", "ice_spikes", "frozen_peaks"))
			BIOMES.put(new ResourceLocation(biome), Level.f_46428_);
		BIOMES.put(new ResourceLocation("nether_wastes"), Level.f_46429_);
		// Only four vanilla blocks exist here, each given a plain BlockItem, unlike Minecraft,
		// which registers all of its own blocks and items.
		VANILLA.put("stone", Blocks.f_50069_);
		VANILLA.put("netherrack", Blocks.f_50134_);
		VANILLA.put("soul_sand", Blocks.f_50135_);
		VANILLA.put("andesite", Blocks.f_50334_);
	}

	private static Loader loaded;

	/** The id of the mod loaded. */
	public final String modId;
	private final Map<ResourceLocation, List<Holder<PlacedFeature>>> biomeFeatures = new LinkedHashMap<>();

	public static synchronized Loader load() {
		if (loaded == null)
			loaded = new Loader();
		return loaded;
	}

	private Loader() {
		URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
		if (toml == null)
			throw new IllegalStateException("no META-INF/mods.toml on the classpath");
		List<String> files;
		try {
			String text = read(toml);
			// Takes the first modId in the text by pattern, unlike Forge, which parses the TOML
			// and reads each [[mods]] entry.
			Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
			if (!id.find())
				throw new IllegalStateException("mods.toml names no modId");
			modId = id.group(1);
			if (!Pattern.compile("(?m)^\\s*license\\s*=").matcher(text).find())
				throw new IllegalStateException("mods.toml names no license");
			files = filesBeside(toml);
			List<Class<?>> classes = new ArrayList<>();
			for (String file : files)
				if (file.endsWith(".class") && !file.endsWith("module-info.class"))
					classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader()));
			Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
					.findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class beside mods.toml"));
			modClass.getConstructor().newInstance();
			for (Class<?> c : classes) {
				Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null)
					subscriber.bus().bus().get().register(c);
			}
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new IllegalStateException("cannot load the mod: " + e, e);
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		VANILLA.forEach((name, block) -> ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block));
		// Only four registration events are posted, one per registry, in this fixed order; Forge
		// posts one for every registry.
		modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
		VANILLA.forEach((name, block) -> ForgeRegistries.ITEMS.register(new ResourceLocation(name), new BlockItem(block, new Item.Properties())));
		modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
		modBus.post(new RegisterEvent(ForgeRegistries.FEATURES));
		modBus.post(new RegisterEvent(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS));
		modBus.post(new FMLCommonSetupEvent());
		List<BiomeModifier> modifiers = biomeModifiers(toml, files);
		for (ResourceLocation id : BIOMES.keySet()) {
			Biome value = new Biome();
			Holder<Biome> biome = new Holder<>() {
				@Override
				public Biome value() { return value; }

				@Override
				public boolean m_203373_(ResourceLocation other) { return other.equals(id); }
			};
			ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder();
			for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
				for (BiomeModifier modifier : modifiers)
					modifier.modify(biome, phase, builder);
			biomeFeatures.put(id, builder.getGenerationSettings().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES));
		}
	}

	/**
	 * The modifiers that data/&lt;namespace&gt;/forge/biome_modifier/*.json beside META-INF make, each
	 * by the codec registered under its "type"; none where no pack.mcmeta stands beside META-INF.
	 */
	private static List<BiomeModifier> biomeModifiers(URL toml, List<String> files) {
		List<BiomeModifier> modifiers = new ArrayList<>();
		if (!files.contains("pack.mcmeta"))
			return modifiers;
		String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
		for (String file : files) {
			if (!file.matches("data/[^/]+/forge/biome_modifier/[^/]+\\.json"))
				continue;
			String json;
			try {
				json = read(new URL(root + file));
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + file + ": " + e, e);
			}
			Matcher type = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
			if (!type.find())
				throw new IllegalStateException(file + " names no type");
			Codec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(type.group(1)));
			if (codec == null)
				throw new IllegalStateException("unknown biome modifier type " + type.group(1) + " in " + file);
			// Only the type field is read and the codec's unit value taken; the rest of the JSON
			// is ignored, unlike Forge, which decodes the whole file through the codec.
			modifiers.add(codec.unitValue());
		}
		return modifiers;
	}

	/** The ore features of a biome, in the order they were added. */
	public List<Holder<PlacedFeature>> features(ResourceLocation biome) { return biomeFeatures.get(biome); }

	private static String read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Every file in the directory or jar that holds mods.toml, by its path there. */
	private static List<String> filesBeside(URL toml) throws IOException, URISyntaxException {
		List<String> files = new ArrayList<>();
		if (toml.openConnection() instanceof JarURLConnection connection) {
			try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
				jar.stream().map(JarEntry::getName).forEach(files::add);
			}
		} else {
			Path root = Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> walk = Files.walk(root)) {
				walk.map(path -> root.relativize(path).toString().replace('\\', '/')).forEach(files::add);
			}
		}
		return files;
	}
}
