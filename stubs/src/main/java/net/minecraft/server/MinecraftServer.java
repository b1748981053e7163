// Stand-in for Minecraft's server: one overworld, the players, commands, ticks, and the world saved under the run folder.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer implements Executor {
    private final PrintStream out;
    private final File worldFolder;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final GameProfileCache profileCache;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    /** Loads the mod's configs from the run folder, then the world, then asks mods for their commands. */
    public MinecraftServer(Path runDir, PrintStream out) throws IOException {
        this.out = out;
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.load(runDir.resolve("config"));
        profileCache = new GameProfileCache(runDir.resolve("usercache.txt"));
        worldFolder = runDir.resolve("world").toFile();
        overworld = new ServerLevel(this, ResourceKey.m_135785_(ResourceKey.<Level>m_135788_(new ResourceLocation("dimension")),
                new ResourceLocation("overworld")), new File(worldFolder, "data"));
        File blocks = new File(worldFolder, "blocks.dat");
        if (blocks.exists()) {
            ListTag list = NbtIo.m_128937_(blocks).m_128437_("blocks", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag t = list.m_128728_(i);
                BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(t.m_128461_("block"))).m_49966_();
                for (String kv : t.m_128461_("state").replaceAll("[\\[\\]]", "").split(","))
                    if (kv.contains("=")) state = state.with(kv.split("=")[0], kv.split("=")[1]);
                overworld.m_7731_(BlockPos.m_122022_(t.m_128454_("pos")), state, 2);
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void print(String line) { out.println(line); }

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); } // getAllLevels
    public ServerLevel overworld() { return overworld; }
    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public int m_129921_() { return tickCount; } // getTickCount
    public GameProfileCache m_129927_() { return profileCache; } // getProfileCache

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public ServerPlayer join(String name, boolean op, boolean creative) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = spawn(profile, op ? 2 : 0, creative);
        profileCache.m_10991_(profile);
        playerList.m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player whose health ran out comes back as a new entity (tick count 0, empty inventory) at the world spawn. */
    public ServerPlayer respawn(ServerPlayer dead) {
        // No respawn event is posted here, unlike Forge, which posts PlayerRespawnEvent when a
        // dead player comes back.
        ServerPlayer player = spawn(dead.m_36316_(), dead.permissionLevel, dead.creative);
        playerList.m_11314_().set(playerList.m_11314_().indexOf(dead), player);
        return player;
    }

    private ServerPlayer spawn(GameProfile profile, int permissionLevel, boolean creative) {
        ServerPlayer player = new ServerPlayer(this, overworld, profile, permissionLevel);
        player.creative = creative;
        // Every player starts above block 0, 0, unlike the game, which places players at the
        // level's spawn point.
        player.m_6034_(0.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
        Minecraft.connect(player);
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        Minecraft.disconnect(player);
    }

    /** One server tick: queued tasks, then each player's tick, then the server tick; particles received are reported. */
    public void tick() {
        tickCount++;
        overworld.tick();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) {
            p.m_8119_();
            // Only the END phase is posted for players and the server, while Forge posts a START
            // phase before each tick as well.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        for (ServerPlayer p : playerList.m_11314_()) {
            if (p.particlesReceived > 0) print("[" + p.m_36316_().getName() + "] particles: " + p.particlesReceived);
            p.particlesReceived = 0;
        }
    }

    /** Writes the saved data and the blocks of the world. */
    public void save() throws IOException {
        overworld.m_8895_().m_78151_();
        ListTag list = new ListTag();
        overworld.forEachBlock((pos, state) -> {
            CompoundTag t = new CompoundTag();
            t.m_128356_("pos", pos.m_121878_());
            t.m_128359_("block", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());
            t.m_128359_("state", state.toString());
            list.add(t);
        });
        CompoundTag root = new CompoundTag();
        root.m_128365_("blocks", list);
        worldFolder.mkdirs();
        NbtIo.m_128944_(root, new File(worldFolder, "blocks.dat"));
    }

}
