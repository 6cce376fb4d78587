// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: an event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
