// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;

public class class_746 extends class_1657 {
    public class_746(GameProfile profile) { super(profile); }

    /** sendChatMessage, where Fabric API runs client commands */
    public void method_3142(String message) {
        if (!ClientCommandManager.executeCommand(message)) System.out.println("-> server: " + message);
    }
}
