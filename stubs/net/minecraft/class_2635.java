// Stand-in for Minecraft's GameMessageS2CPacket, with getMessage and getLocation.
package net.minecraft;

public record class_2635(class_2561 method_11388, class_2556 method_11389) {
}
