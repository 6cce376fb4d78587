/*
 * Defines a stone pillar block with one block-state property, AXIS, which starts as Y and is then
 * set from a direction in the placement context. Rotations by a quarter turn swap X and Z while Y
 * stays put. Harvesting needs a tiered item whose tier value is at least 1. The drop list falls
 * back to one copy of the block when the parent's list is empty. Its properties are built from a
 * material and a material colour, with their own sound and two strength values.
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
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.storage.loot.LootContext;

public class SovitePillarBlock extends Block {
	/**
	 * Passes a material colour to m_60944_ along with the material. The constructor then stores Y
	 * as AXIS in the state handed to m_49959_, which relies on AXIS having been added in m_7926_.
	 */
	public SovitePillarBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76278_, MaterialColor.f_76412_).m_60918_(SoundType.f_56726_).m_60913_(1.5f, 6f).m_60999_());
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	/**
	 * Java initializes this static field when the class loads, before the constructor runs, so the
	 * constructor can use it despite being declared above it.
	 */
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(AXIS);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Worked cases: an X pillar turned counterclockwise 90 yields Z, and a Z pillar yields X.
		// CLOCKWISE_180, NONE and any Y state all reach the final return unchanged.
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
		// The direction is reduced to its Direction.Axis, so opposite directions along Z, for
		// instance, both give Z.
		Direction.Axis axis = context.m_43719_().m_122434_();
		return this.m_49966_().m_61124_(AXIS, axis);
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
		// Any item that is not a TieredItem, including an empty stack, leads to false.
		Item item = player.m_150109_().m_36056_().m_41720_();
		if (item instanceof TieredItem tieredItem) {
			// This is an inclusive bound: a tier value of 0 refuses the harvest and 1 allows it.
			return tieredItem.m_43314_().m_6604_() >= 1;
		}
		return false;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		@SuppressWarnings("deprecation")
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		// The parent list is used whenever it has entries. The one-item fallback comes from
		// Collections.singletonList and is immutable.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		// No loot table drops: drop the block itself
		return Collections.singletonList(new ItemStack(this, 1));
	}
}
