// Stand-in for Minecraft's MinecraftClient: a console, one action a line (see the README), no window, no server.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    /** player */
    public class_746 field_1724 = new class_746(new GameProfile("Player"));

    public class_310() {
        instance = this;
        // Fabric Loader starts the client entrypoints here.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /** getInstance */
    public static class_310 method_1551() { return instance; }

    /** run */
    public void method_1514() throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        class_634 network = new class_634();
        class_970 armorRenderer = new class_970();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads one action per line until the input closes and then returns, whereas Minecraft's
        // run loop lasts until the game is stopped.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            String rest = line.substring(Math.min(line.length(), words[0].length() + 1));
            switch (words[0]) {
                case "tab" -> System.out.println("suggestions: " + String.join(", ", ClientCommandManager.DISPATCHER
                        .getCompletionSuggestions(rest.replaceFirst("/", ""), ClientCommandManager.SOURCE).join().getList()));
                case "chat", "info" -> network.method_11121(new class_2635(new class_2585(rest),
                        words[0].equals("chat") ? class_2556.field_11737 : class_2556.field_11733));
                case "hit" -> {
                    // As Fabric API's hook in the attack: any result but PASS cancels the hit.
                    class_1269 result = AttackEntityCallback.EVENT.invoker()
                            .interact(field_1724, null, class_1268.field_5808, player(rest), null);
                    System.out.println("hit " + rest + ": " + (result == class_1269.field_5811 ? "went through" : "cancelled"));
                }
                case "draw" -> {
                    class_1657 player = player(words[1]);
                    class_1304[] slots = class_1304.values();
                    for (int i = 2; i < words.length && i < 2 + slots.length; i++) {
                        if (!words[i].equals("-")) player.method_5673(slots[i - 2], new class_1799(new class_1792(words[i])));
                    }
                    System.out.println(words[1] + ":");
                    for (class_1304 slot : slots) armorRenderer.method_4169(player, slot);
                }
                default -> field_1724.method_3142(line);
            }
        }
    }

    private static class_1657 player(String name) { return new class_1657(new GameProfile(name)); }
}
