// Stand-in for the game itself: boots the host, loads the mod, starts a server in a run folder and reads the
// console's verbs (players joining, placing, clicking, typing commands) from standard input. See the README.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private final MinecraftServer server;
    private final ServerLevel level;

    private Main(MinecraftServer server) {
        this.server = server;
        this.level = server.overworld();
    }

    /**
     * Takes only the run folder, unlike Minecraft's Main, which parses command-line options and
     * starts a dedicated server that reads console commands itself.
     */
    public static void main(String[] args) throws Exception {
        run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Runs a console session until `stop` or the end of input, then saves the world. */
    public static void run(Path runDir, BufferedReader in, PrintStream out) throws Exception {
        ModLoader.load();
        Main console = new Main(new MinecraftServer(runDir, out));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            try {
                console.handle(line.trim().split("\\s+"), line.stripLeading());
            } catch (RuntimeException e) {
                out.println("! " + line.trim() + ": " + e);
            }
        }
        for (ServerPlayer p : List.copyOf(console.server.m_6846_().m_11314_())) console.server.leave(p);
        console.server.save();
        out.println("* world saved");
    }

    private void handle(String[] a, String line) throws Exception {
        switch (a[0]) {
            case "join" -> server.join(a[1], List.of(a).contains("op"), List.of(a).contains("creative"));
            case "leave" -> server.leave(player(a[1]));
            case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tick(); }
            case "tabs" -> BuiltInRegistries.f_279662_.getValues().forEach(tab -> out("tab " + BuiltInRegistries.f_279662_.getKey(tab) + " \""
                    + tab.getDisplayName().getString() + "\": " + String.join(", ", tab.getDisplayItems().stream().map(s -> id(s.m_41720_())).toList())));
            case "spawn" -> spawn(a[1], pos(a, 2));
            case "explode" -> explode(pos(a, 1), Integer.parseInt(a[4]));
            case "fire" -> { level.m_7731_(pos(a, 1), Blocks.f_50083_.m_49966_(), 3); out("fire at " + pos(a, 1)); }
            case "grief" -> {
                EntityMobGriefingEvent e = new EntityMobGriefingEvent(entity(a[1]));
                MinecraftForge.EVENT_BUS.post(e);
                out(name(e.getEntity()) + (e.getResult() == Event.Result.DENY ? " may not grief" : " may grief"));
            }
            case "block" -> { BlockState s = level.m_8055_(pos(a, 1)); out("block " + pos(a, 1) + ": " + id(s.m_60734_()) + s); }
            default -> playerVerb(player(a[0]), a, line);
        }
    }

    private void playerVerb(ServerPlayer p, String[] a, String line) throws Exception {
        String who = p.m_36316_().getName();
        if (a[1].startsWith("/")) {
            try {
                server.dispatcher.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(p));
            } catch (CommandSyntaxException e) {
                out("[" + who + "] " + e.getMessage());
            }
            return;
        }
        switch (a[1]) {
            case "complete" -> {
                String typed = line.substring(line.indexOf('/') + 1);
                List<Suggestion> list = server.dispatcher.getCompletionSuggestions(server.dispatcher.parse(typed, new CommandSourceStack(p))).join().getList();
                out("[" + who + "] suggestions: " + String.join(", ", list.stream().map(Suggestion::getText).toList()));
            }
            case "give" -> {
                Item item = item(a[2]);
                p.m_150109_().m_36054_(new ItemStack(item, a.length > 3 ? Integer.parseInt(a[3]) : 1));
                out(who + " got " + (a.length > 3 ? a[3] : "1") + " " + id(item));
            }
            case "hold" -> hold(p, item(a[2]));
            case "inv" -> {
                List<ItemStack> items = p.m_150109_().f_35974_;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).m_41619_()) continue;
                    List<Component> tooltip = new ArrayList<>();
                    items.get(i).m_41720_().m_7373_(items.get(i), level, tooltip, TooltipFlag.f_256752_);
                    out(who + " slot " + i + (i == p.m_150109_().f_35977_ ? " (hand)" : "") + ": " + id(items.get(i).m_41720_()) + " x"
                            + items.get(i).m_41613_() + tooltip.stream().map(c -> " | " + c.getString()).reduce("", String::concat));
                }
            }
            case "info" -> out(who + " at " + p.m_20185_() + " " + p.m_20186_() + " " + p.m_20189_() + ", health " + p.m_21223_()
                    + ", exhaustion " + p.m_36324_().m_150380_() + ", menu " + p.f_36096_.getClass().getSimpleName()
                    + (p.m_7500_() ? ", creative" : ", survival"));
            case "tp" -> { p.m_8999_(level, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), p.m_146908_(), p.m_146909_());
                out(who + " is at " + a[2] + " " + a[3] + " " + a[4]); }
            case "gamemode" -> { p.creative = a[2].equals("creative"); out(who + " is in " + a[2]); }
            case "place" -> place(p, pos(a, 2));
            case "break" -> destroy(p, pos(a, 2));
            case "use" -> use(p, pos(a, 2));
            case "hit" -> {
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(p, pos(a, 2), Direction.UP));
                out(who + (cancelled ? " could not hit " : " hit ") + id(level.m_8055_(pos(a, 2)).m_60734_()));
            }
            case "screen", "click", "type", "key", "esc" -> Minecraft.runAs(p, () -> client(p, a, line));
            case "interact" -> {
                Entity t = entity(a[2]);
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(p, InteractionHand.MAIN_HAND, t))
                        || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, t));
                out(who + (cancelled ? " could not interact with " : " interacted with ") + name(t));
            }
            case "attack" -> {
                Entity t = a[2].matches("\\d+") ? entity(a[2]) : player(a[2]);
                if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, t))) { out(who + " could not attack " + name(t)); return; }
                p.m_36399_(0.1F);
                // Damage is always 1, with no weapon, critical or enchantment bonus, unlike the
                // game, where a player's attack damage comes from the held item and attributes.
                hurt((LivingEntity) t, new DamageSource(new DamageType("player"), Set.of(), p), 1);
            }
            case "hurt" -> hurt(p, new DamageSource(new DamageType("inFire"), Set.of(DamageTypeTags.f_268745_), null), 1);
            case "fall" -> {
                boolean hurt = p.m_142535_(Float.parseFloat(a[2]), 1, new DamageSource(new DamageType("fall"), Set.of(), null));
                out(name(p) + (hurt ? " took fall damage, health " + p.m_21223_() : " took no fall damage"));
                died(p);
            }
            case "drop" -> {
                ItemStack stack = p.m_150109_().m_36056_();
                p.m_150109_().f_35974_.set(p.m_150109_().f_35977_, ItemStack.f_41583_);
                ItemEntity e = new ItemEntity(level, p.m_20185_(), p.m_20186_(), p.m_20189_(), stack);
                if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(e, p))) out(who + " did not drop " + id(stack.m_41720_()));
                else { level.m_7967_(e); out(who + " dropped " + id(e.m_32055_().m_41720_()) + " x" + e.m_32055_().m_41613_()); }
            }
            case "pickup" -> {
                ItemEntity e = new ItemEntity(level, p.m_20185_(), p.m_20186_(), p.m_20189_(), new ItemStack(item(a[2])));
                level.m_7967_(e);
                if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(p, e))) { out(who + " could not pick up " + a[2]); return; }
                p.m_150109_().m_36054_(e.m_32055_());
                e.m_146870_();
                out(who + " picked up " + a[2]);
            }
            case "bucket" -> {
                BlockHitResult hit = new BlockHitResult(Vec3.f_82478_, Direction.UP, pos(a, 2), false);
                boolean cancelled = MinecraftForge.EVENT_BUS.post(new FillBucketEvent(p, p.m_21205_(), level, hit));
                out(who + (cancelled ? " could not use the bucket at " : " used the bucket at ") + pos(a, 2));
            }
            case "pearl" -> {
                BlockPos to = pos(a, 2);
                if (MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(p, to.m_123341_() + 0.5, to.m_123342_(), to.m_123343_() + 0.5))) {
                    out(who + " was not teleported");
                    return;
                }
                // No damage is taken on arrival, unlike a thrown ender pearl in the game, which
                // hurts the thrower when it lands.
                p.m_8999_(level, to.m_123341_() + 0.5, to.m_123342_(), to.m_123343_() + 0.5, p.m_146908_(), p.m_146909_());
                out(who + " teleported to " + to);
            }
            case "trample" -> {
                BlockPos pos = pos(a, 2);
                if (MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, pos, level.m_8055_(pos), p))) {
                    out(who + " did not trample " + pos);
                    return;
                }
                level.m_7731_(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("dirt")).m_49966_(), 3);
                out(who + " trampled " + pos);
            }
            default -> throw new IllegalArgumentException("unknown verb " + a[1]);
        }
    }

    /** A right-click on the face above the block below: the held block item's placement. */
    private void place(ServerPlayer p, BlockPos pos) {
        ItemStack stack = p.m_21205_();
        if (!(stack.m_41720_() instanceof BlockItem bi)) { out(p.m_36316_().getName() + " holds no block"); return; }
        BlockPlaceContext ctx = new BlockPlaceContext(p, stack, new BlockHitResult(Vec3.f_82478_, Direction.UP, pos.m_7495_(), false));
        BlockState state = bi.m_40614_().m_5573_(ctx);
        String what = p.m_36316_().getName() + " could not place " + id(bi) + " at " + pos;
        // Only air may be replaced here, while the game also places into replaceable blocks such
        // as tall grass or water.
        if (!level.m_8055_(pos).m_60713_(Blocks.f_50016_) || state == null || MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, p))) { out(what); return; }
        level.m_7731_(pos, state, 3);
        bi.m_40614_().m_6402_(level, pos, state, p, stack);
        if (!p.m_7500_()) stack.m_41774_(1);
        out(p.m_36316_().getName() + " placed " + id(bi) + " at " + pos);
    }

    private void destroy(ServerPlayer p, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        if (block == Blocks.f_50016_) { out("nothing to break at " + pos); return; }
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, p))) {
            out(p.m_36316_().getName() + " could not break " + id(block) + " at " + pos);
            return;
        }
        block.m_5707_(level, pos, state, p);
        level.m_7471_(pos, false);
        if (!p.m_7500_()) {
            p.m_36399_(0.005F);
            // Only the origin is set, unlike the game, which also passes the held tool and the
            // breaker, so tool-based loot rules see none; drops go straight into the inventory
            // instead of landing as item entities.
            LootParams.Builder loot = new LootParams.Builder(level).m_287286_(LootContextParams.f_81460_,
                    new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5));
            for (ItemStack drop : block.m_49635_(state, loot)) p.m_150109_().m_36054_(drop);
        }
        out(p.m_36316_().getName() + " broke " + id(block) + " at " + pos);
    }

    /** Forge's RightClickBlock first, then the block's use, then the held lighter. */
    private void use(ServerPlayer p, BlockPos pos) {
        String who = p.m_36316_().getName();
        BlockState state = level.m_8055_(pos);
        PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, Direction.UP);
        if (MinecraftForge.EVENT_BUS.post(e)) { out(who + " could not use " + id(state.m_60734_())); return; }
        // The event's useItem result is not checked, unlike Forge, where DENY stops the held item
        // from being used.
        if (e.getUseBlock() != Event.Result.DENY) {
            InteractionResult r = state.m_60734_().m_6227_(state, level, pos, p, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
            out(who + " used " + id(state.m_60734_()));
            if (r != InteractionResult.PASS) return;
        } else out(who + " could not use " + id(state.m_60734_()));
        ItemStack held = p.m_21205_();
        // The lighter loses no durability here, unlike flint and steel in the game, which is
        // damaged on each use outside creative.
        if ((held.m_41720_() instanceof FlintAndSteelItem || held.m_150930_(Items.f_42613_)) && level.m_8055_(pos.m_7494_()).m_60734_() == Blocks.f_50016_) {
            level.m_7731_(pos.m_7494_(), Blocks.f_50083_.m_49966_(), 11);
            out(who + " lit a fire at " + pos.m_7494_());
        }
    }

    private void client(ServerPlayer p, String[] a, String line) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        String who = "[" + p.m_36316_().getName() + "] ";
        if (screen == null) { out(who + "no screen open"); return; }
        switch (a[1]) {
            case "screen" -> {
                GuiGraphics g = new GuiGraphics();
                screen.m_88315_(g, -1, -1, 0);
                out(who + "screen " + screen.getClass().getSimpleName() + ":");
                g.lines().forEach(l -> out(who + "  " + l));
            }
            case "click" -> screen.m_6375_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), 0);
            case "type" -> line.substring(line.indexOf(" type ") + 6).chars().forEach(c -> screen.m_5534_((char) c, 0));
            case "key" -> screen.m_7933_(Integer.parseInt(a[2]), 0, 0);
            default -> screen.m_7933_(256, 0, 0);
        }
    }

    private void hold(ServerPlayer p, Item item) {
        List<ItemStack> items = p.m_150109_().f_35974_;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_150930_(item)) continue;
            if (i < 9) p.m_150109_().f_35977_ = i;
            else { ItemStack held = p.m_21205_(); items.set(p.m_150109_().f_35977_, items.get(i)); items.set(i, held); }
            out(p.m_36316_().getName() + " holds " + id(item));
            return;
        }
        out(p.m_36316_().getName() + " has no " + id(item));
    }

    private void hurt(LivingEntity victim, DamageSource source, float amount) {
        boolean hurt = victim.m_6469_(source, amount);
        if (hurt && victim instanceof ServerPlayer vp) vp.m_36399_(0.1F);
        out(name(victim) + (hurt ? " took " + source.m_19385_() + " damage, health " + victim.m_21223_() : " took no " + source.m_19385_() + " damage"));
        died(victim);
    }

    /** A player with no health left dies and respawns, as the game does once the death screen's respawn is clicked. */
    private void died(LivingEntity victim) {
        if (victim instanceof ServerPlayer vp && vp.m_21223_() <= 0) out(name(server.respawn(vp)) + " died and respawned at spawn");
    }

    private void spawn(String type, BlockPos pos) {
        Function<Level, Mob> make = switch (type) {
            case "zombie" -> Zombie::new;
            case "cow" -> Cow::new;
            case "villager" -> Villager::new;
            case "wandering_trader" -> WanderingTrader::new;
            default -> throw new IllegalArgumentException("unknown entity " + type);
        };
        Mob mob = make.apply(level);
        mob.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        out(name(mob) + (level.m_7967_(mob) ? " spawned at " : " did not spawn at ") + pos);
    }

    private void explode(BlockPos c, int r) {
        List<BlockPos> blocks = new ArrayList<>();
        // Blocks are taken as a plain sphere of radius r, with no blast resistance, unlike the
        // game's explosion rays, which stop at resistant blocks.
        level.forEachBlock((pos, s) -> { if (distSqr(pos, c.m_123341_(), c.m_123342_(), c.m_123343_()) <= r * r) blocks.add(pos); });
        List<Entity> entities = new ArrayList<>(level.entities());
        entities.addAll(server.m_6846_().m_11314_());
        entities.removeIf(e -> e.m_20275_(c.m_123341_() + 0.5, c.m_123342_() + 0.5, c.m_123343_() + 0.5) > r * r);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blocks, entities));
        out("explosion at " + c + " destroys " + blocks.size() + " blocks, hits " + entities.size() + " entities");
        for (BlockPos pos : blocks) { out("  destroyed " + id(level.m_8055_(pos).m_60734_()) + " at " + pos); level.m_7471_(pos, false); }
        // Each living entity in range takes a fixed 4 and destroyed blocks give no drops, whereas
        // in the game damage falls off with distance and exposure and blocks can drop loot.
        for (Entity e : entities) if (e instanceof LivingEntity le) hurt(le, new DamageSource(new DamageType("explosion"), Set.of(), null), 4);
    }

    private static double distSqr(BlockPos p, double x, double y, double z) {
        return Math.pow(p.m_123341_() - x, 2) + Math.pow(p.m_123342_() - y, 2) + Math.pow(p.m_123343_() - z, 2);
    }

    private ServerPlayer player(String name) {
        ServerPlayer p = server.m_6846_().m_11255_(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private Entity entity(String id) {
        Entity e = level.m_6815_(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static String id(Item item) { return String.valueOf(ForgeRegistries.ITEMS.getKey(item)); }

    private static String id(Block block) { return String.valueOf(ForgeRegistries.BLOCKS.getKey(block)); }

    private static String name(Entity e) {
        return e instanceof ServerPlayer p ? p.m_36316_().getName()
                : e.getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase() + " #" + e.m_19879_();
    }

    private void out(String line) { server.print(line.startsWith("[") || line.startsWith("  ") ? line : "* " + line); }
}
