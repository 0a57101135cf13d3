// Stand-in for Minecraft's ClientPlayNetworkHandler.
package net.minecraft;

/**
 * Prints messages to the console, unlike Minecraft, which shows them in the game's chat or action
 * bar.
 */
public class class_634 {
    /** onGameMessage */
    public void method_11121(class_2635 packet) {
        String where = packet.method_11389() == class_2556.field_11733 ? "[action bar] " : "[chat] ";
        System.out.println(where + packet.method_11388().getString());
    }
}
