// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: posted on the mod bus after registration.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
