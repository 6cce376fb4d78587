// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: posted on the mod bus once for each registry, in registration order.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
	private final ForgeRegistry<?> registry;

	public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

	public ForgeRegistry<?> getForgeRegistry() { return registry; }
}
