// Stand-in for the host (Minecraft 1.19.2, Forge, Mojang's Codec), written for this project: a block type with its states.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
	/** stateDefinition: built from m_7926_ in the constructor. */
	protected final StateDefinition<Block, BlockState> f_49792_;
	private BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		this.m_7926_(builder);
		this.f_49792_ = builder.create(BlockState::new);
		this.m_49959_(this.f_49792_.m_61090_());
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void m_49959_(BlockState state) { this.defaultState = state; }

	public final BlockState m_49966_() { return defaultState; }

	public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

	/** Forge's hook. The stand-in knows no tool types, so a block that does not decide lets any player harvest it. */
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) { return true; }

	/** The block item registered for this block, or AIR when there is none. */
	@Override
	public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
