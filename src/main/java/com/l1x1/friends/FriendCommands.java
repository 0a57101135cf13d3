/*
 * Builds the client-side /friend command tree and turns each subcommand into a call on
 * FriendManager followed by a coloured chat reply. register() wires literals and arguments to the
 * private handlers. Each handler reads its argument from the CommandContext, asks FriendManager to
 * change or report the shared static state, and picks a message from the boolean or sentinel it
 * gets back. Every handler returns 1 except setColor on a bad hex code, which returns 0. The §
 * codes at the start of each message set the chat colour.
 */
package com.l1x1.friends;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v1.FabricClientCommandSource;
import net.minecraft.class_2172;
import net.minecraft.class_2585;

public class FriendCommands {

    /**
     * Reads FriendManager.getFriends() each time suggestions are requested, so names added or
     * removed earlier in the session show up in completion for /friend remove without registering
     * the commands again.
     */
    private static final SuggestionProvider<FabricClientCommandSource> FRIEND_SUGGESTIONS =
            (context, builder) -> class_2172.method_9265(FriendManager.getFriends(), builder);

    /**
     * Meant to run once at client start-up; FriendsClient calls it right after
     * FriendManager.load(). The executes on the root literal makes a bare /friend print the same
     * help as /friend help. StringArgumentType.word() takes a single unquoted token for both nick
     * and hex.
     */
    public static void register() {
        ClientCommandManager.DISPATCHER.register(
                ClientCommandManager.literal("friend")
                        .then(ClientCommandManager.literal("add")
                                .then(ClientCommandManager.argument("nick", StringArgumentType.word())
                                        .executes(FriendCommands::add)))
                        .then(ClientCommandManager.literal("remove")
                                .then(ClientCommandManager.argument("nick", StringArgumentType.word())
                                        .suggests(FRIEND_SUGGESTIONS)
                                        .executes(FriendCommands::remove)))
                        .then(ClientCommandManager.literal("list")
                                .executes(FriendCommands::list))
                        .then(ClientCommandManager.literal("damage")
                                .executes(FriendCommands::toggleDamage))
                        .then(ClientCommandManager.literal("tpa")
                                .executes(FriendCommands::toggleTpa))
                        .then(ClientCommandManager.literal("setcolor")
                                .then(ClientCommandManager.argument("hex", StringArgumentType.word())
                                        .executes(FriendCommands::setColor)))
                        .then(ClientCommandManager.literal("help")
                                .executes(FriendCommands::help))
                        .executes(FriendCommands::help)
        );
    }

    private static int add(CommandContext<FabricClientCommandSource> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        FabricClientCommandSource source = ctx.getSource();
        // The manager's set compares names ignoring case, so adding 'steve' while 'Steve' is
        // stored reports the name as already listed and keeps the stored spelling.
        if (FriendManager.add(nick)) {
            source.sendFeedback(new class_2585("§a" + nick + " добавлен в друзья."));
        } else {
            source.sendFeedback(new class_2585("§e" + nick + " уже в списке друзей."));
        }
        return 1;
    }

    private static int remove(CommandContext<FabricClientCommandSource> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        FabricClientCommandSource source = ctx.getSource();
        // Removal also ignores case, so /friend remove STEVE deletes 'Steve'; the file is
        // rewritten only when something was removed.
        if (FriendManager.remove(nick)) {
            source.sendFeedback(new class_2585("§c" + nick + " удалён из друзей."));
        } else {
            source.sendFeedback(new class_2585("§e" + nick + " не найден в списке друзей."));
        }
        return 1;
    }

    private static int list(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        if (FriendManager.getFriends().isEmpty()) {
            source.sendFeedback(new class_2585("§7Список друзей пуст."));
        } else {
            // The TreeSet iterates in case-insensitive alphabetical order, so the joined text
            // comes out sorted, e.g. 'alex, Bob, carl'.
            source.sendFeedback(new class_2585("§bДрузья: §f" + String.join(", ", FriendManager.getFriends())));
        }
        return 1;
    }

    private static int toggleDamage(CommandContext<FabricClientCommandSource> ctx) {
        // The toggle returns the new state, where true means hits on friends are now blocked. This
        // flag and the tpa flag live only in memory; save() writes neither, so both go back to
        // their initial values on restart.
        boolean enabled = FriendManager.toggleBlockDamage();
        ctx.getSource().sendFeedback(new class_2585(
                enabled ? "§aУдар по друзьям заблокирован." : "§cУдар по друзьям разблокирован."));
        return 1;
    }

    private static int toggleTpa(CommandContext<FabricClientCommandSource> ctx) {
        // True after the flip means matching tpa requests from friends will be answered with
        // /tpaccept.
        boolean enabled = FriendManager.toggleAutoTpaAccept();
        ctx.getSource().sendFeedback(new class_2585(
                enabled ? "§aАвто-принятие телепортов от друзей включено."
                        : "§cАвто-принятие телепортов от друзей выключено."));
        return 1;
    }

    private static int setColor(CommandContext<FabricClientCommandSource> ctx) {
        String hex = StringArgumentType.getString(ctx, "hex");
        // parseHexColor gives -1 for anything but six hex digits with an optional leading '#', and
        // -1 is never a valid RGB value, so color < 0 is the failure test.
        int color = FriendManager.parseHexColor(hex);
        FabricClientCommandSource source = ctx.getSource();

        if (color < 0) {
            source.sendFeedback(new class_2585("§cНекорректный hex-код. Пример: /friend setcolor FFFFFF"));
            // Returns 0 instead of 1 and leaves the stored colour unchanged.
            return 0;
        }

        // setArmorColor rewrites the config file straight away.
        FriendManager.setArmorColor(color);
        // Echoes the user's text rather than the parsed int, uppercased with '#' removed, so
        // 'ff8800' is shown as #FF8800 while 16746496 is stored.
        source.sendFeedback(new class_2585(
                "§aЦвет брони друзей установлен: §f#" + hex.toUpperCase().replace("#", "")));
        return 1;
    }

    /**
     * Prints a fixed header and one line per subcommand; this text has to be kept in step with the
     * tree built in register().
     */
    private static int help(CommandContext<FabricClientCommandSource> ctx) {
        FabricClientCommandSource source = ctx.getSource();
        source.sendFeedback(new class_2585("§6--- Friend Manager ---"));
        source.sendFeedback(new class_2585("§e/friend add <nick> §7- добавить друга"));
        source.sendFeedback(new class_2585("§e/friend remove <nick> §7- удалить друга"));
        source.sendFeedback(new class_2585("§e/friend list §7- список друзей"));
        source.sendFeedback(new class_2585("§e/friend damage §7- вкл/выкл блокировку удара по другу"));
        source.sendFeedback(new class_2585("§e/friend tpa §7- вкл/выкл авто-tpaccept от друзей"));
        source.sendFeedback(new class_2585("§e/friend setcolor <hex> §7- задать свой цвет брони"));
        source.sendFeedback(new class_2585("§e/friend help §7- эта справка"));
        return 1;
    }
}
