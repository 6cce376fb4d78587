// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: marks the mod's class and its event subscribers.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.function.Supplier;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
	/** The mod id, as mods.toml names it. */
	String value();

	/** Its static @SubscribeEvent methods are registered on the bus named. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface EventBusSubscriber {
		Bus bus() default Bus.FORGE;

		enum Bus {
			FORGE(() -> MinecraftForge.EVENT_BUS), MOD(() -> FMLJavaModLoadingContext.get().getModEventBus());

			private final Supplier<IEventBus> bus;

			Bus(Supplier<IEventBus> bus) { this.bus = bus; }

			public Supplier<IEventBus> bus() { return bus; }
		}
	}
}
