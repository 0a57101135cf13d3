// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Concrete; Minecraft's PlayerEntity is abstract.
 */
public class class_1657 extends class_1309 {
    private final GameProfile profile;

    public class_1657(GameProfile profile) { this.profile = profile; }

    /** getGameProfile */
    public GameProfile method_7334() { return profile; }
}
