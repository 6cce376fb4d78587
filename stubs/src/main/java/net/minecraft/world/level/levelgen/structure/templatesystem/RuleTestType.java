// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: the registered type of a rule test.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

public interface RuleTestType<P extends RuleTest> {
	Codec<P> m_74324_();
}
