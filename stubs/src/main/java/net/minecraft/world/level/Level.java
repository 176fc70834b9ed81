// Stand-in for Minecraft: a world of block states, block entities and entities, with a clock.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public final boolean isClientSide;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Set<ChunkPos> chunks = new HashSet<>();
    private final ServerLevelData levelData = new ServerLevelData();

    protected Level(boolean clientSide) { isClientSide = clientSide; }

    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.EMPTY; }
    public ServerLevelData getLevelData() { return levelData; }
    public long getGameTime() { return levelData.getGameTime(); }
    /**
     * Only marks the chunk loaded, where Minecraft returns the chunk; hasChunkAt sees just the
     * chunks marked here or by setBlock.
     */
    public void getChunk(int x, int z) { chunks.add(new ChunkPos(x, z)); }
    public boolean hasChunkAt(BlockPos pos) { return chunks.contains(new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4)); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        BlockState old = blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old != null && old.getBlock() == state.getBlock()) be.setBlockState(state);
        else {
            if (be != null) blockEntities.remove(pos).setRemoved();
            if (state.getBlock() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos, state));
        }
        for (Direction d : Direction.values()) {
            BlockState n = getBlockState(pos.relative(d));
            if ((flags & 1) != 0) n.getBlock().handleNeighborChanged(n, this, pos.relative(d), state.getBlock(), pos);
        }
        // Always true, where Minecraft gives false when the state does not change.
        return true;
    }
    /**
     * Does nothing, unlike ServerLevel, which sends the change to watching clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.getBlockPos(), be); }
    public boolean hasNeighborSignal(BlockPos pos) {
        // Any neighbor whose block is a signal source counts, where Minecraft needs a signal
        // strength above zero.
        for (Direction d : Direction.values()) if (getBlockState(pos.relative(d)).getBlock().isSignalSource(getBlockState(pos.relative(d)))) return true;
        return false;
    }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public Iterable<Entity> getAllEntities() { return entities.stream().filter(Entity::isAlive).toList(); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> e.isAlive() && type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).toList();
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        getLevelData().setGameTime(getGameTime() + 1);
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockEntityTicker<BlockEntity> ticker = be.getBlockState().getBlock() instanceof EntityBlock block
                    ? block.getTicker(this, be.getBlockState(), (BlockEntityType<BlockEntity>) be.getType()) : null;
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
        for (Entity e : List.copyOf(entities)) if (e.isAlive()) e.tick();
        entities.removeIf(e -> !e.isAlive());
    }
}
