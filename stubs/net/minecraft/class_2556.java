// Stand-in for Minecraft's MessageType.
package net.minecraft;

public enum class_2556 {
    /** CHAT */ field_11737,
    /** GAME_INFO */ field_11733
}
