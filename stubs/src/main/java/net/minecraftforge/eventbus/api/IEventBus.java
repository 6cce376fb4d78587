// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A class: its static @SubscribeEvent methods listen; an object: its instance ones. */
	void register(Object target);

	/** Calls every listener whose parameter type takes the event; false: never cancelled here. */
	boolean post(Event event);
}
