/*
 * Defines a stone pillar block whose one block-state property, AXIS, holds an axis and starts as
 * Y. Placement sets AXIS from a direction taken from the placement context, quarter-turn rotations
 * swap X and Z, and harvesting needs a tiered item whose tier value is at least 1. When the parent
 * drop list comes back empty, the block drops one copy of itself instead.
 */
package galdevel.ms2.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class LimestonePillarBlock extends Block {
	/**
	 * Builds all block properties in one chained call, then sets AXIS to Y on the state passed to
	 * m_49959_, so Y is the starting value before any placement logic changes it.
	 */
	public LimestonePillarBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_154661_).m_60913_(1f, 5f).m_60999_());
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	/**
	 * Although declared below the constructor, this static field is set when the class loads,
	 * before any instance is built, so the constructor and m_7926_ never see it as null.
	 */
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// AXIS has to be added here for the m_61124_ and m_61143_ calls elsewhere in this class to
		// work on this block's states.
		builder.m_61104_(AXIS);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only the two quarter turns change anything: an X pillar turned clockwise 90 becomes Z,
		// and a Z pillar becomes X. A half turn or no turn, and any Y pillar, fall through and
		// come back unchanged.
		if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
			if (state.m_61143_(AXIS) == Direction.Axis.X)
				return state.m_61124_(AXIS, Direction.Axis.Z);
			if (state.m_61143_(AXIS) == Direction.Axis.Z)
				return state.m_61124_(AXIS, Direction.Axis.X);
		}
		return state;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Only the direction's axis is kept, so two opposite directions give the same AXIS value.
		// For example, either direction along X stores X.
		Direction.Axis axis = context.m_43719_().m_122434_();
		return this.m_49966_().m_61124_(AXIS, axis);
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
		// The item is read through the player's inventory. An empty stack or a plain item is not a
		// TieredItem and ends at the false below.
		Item item = player.m_150109_().m_36056_().m_41720_();
		if (item instanceof TieredItem tieredItem) {
			// The tier value must be 1 or more: a tier reporting 0 fails and one reporting 1 or 2
			// passes.
			return tieredItem.m_43314_().m_6604_() >= 1;
		}
		return false;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		@SuppressWarnings("deprecation")
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		// A non-empty parent list is returned as is. The fallback below is an immutable
		// single-element list, so callers cannot add to it.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		// No loot table drops: drop the block itself
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
