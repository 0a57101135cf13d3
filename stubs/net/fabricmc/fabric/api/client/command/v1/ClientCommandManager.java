// Stand-in for Fabric API's ClientCommandManager, with the hook Fabric API puts into sendChatMessage.
package net.fabricmc.fabric.api.client.command.v1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class ClientCommandManager {
    public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

    /** Prints feedback as the player reads it, without § codes. */
    public static final FabricClientCommandSource SOURCE =
            message -> System.out.println(message.getString().replaceAll("§.", ""));

    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<FabricClientCommandSource, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a "/" command that DISPATCHER knows; false leaves it for the server. */
    public static boolean executeCommand(String message) {
        if (!message.startsWith("/")) return false;
        String command = message.substring(1);
        if (!DISPATCHER.getRoot().children.containsKey(command.split(" ")[0])) return false;
        try {
            DISPATCHER.execute(command, SOURCE);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
        return true;
    }
}
