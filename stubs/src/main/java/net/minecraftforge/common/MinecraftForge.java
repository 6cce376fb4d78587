// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: holds the game's (Forge) event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	public static final IEventBus EVENT_BUS = new EventBus();
}
