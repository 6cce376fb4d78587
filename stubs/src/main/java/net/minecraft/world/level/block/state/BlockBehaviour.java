// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: what every block does by default.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.storage.loot.LootContext;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	/** The stand-in works out no occlusion: no block blocks light unless it says so. */
	@Deprecated
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { return 0; }

	@Deprecated
	public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

	/** The loot table's drops: the stand-in loads no data packs, so there are none. */
	@Deprecated
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) { return List.of(); }

	public static class Properties {
		final Material material;
		final MaterialColor color;
		SoundType soundType = SoundType.f_56742_;
		float destroyTime;
		float explosionResistance;
		boolean requiresCorrectToolForDrops;

		private Properties(Material material, MaterialColor color) {
			this.material = material;
			this.color = color;
		}

		public static Properties m_60939_(Material material) { return new Properties(material, null); }

		public static Properties m_60944_(Material material, MaterialColor color) { return new Properties(material, color); }

		public Properties m_60918_(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties m_60999_() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}
	}
}
