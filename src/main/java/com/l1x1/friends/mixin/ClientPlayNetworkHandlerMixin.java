/*
 * Forwards the plain text of each game message the client receives to
 * FriendsClient.handleGameMessage. Injecting at TAIL runs this only after the handler's own
 * processing of the packet has finished.
 */
package com.l1x1.friends.mixin;

import com.l1x1.friends.FriendsClient;

import net.minecraft.class_2556;
import net.minecraft.class_2635;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    // Hands incoming game messages, except game-info ones, to FriendsClient.
    @Inject(method = "onGameMessage", at = @At("TAIL"))
    private void friends$onGameMessage(class_2635 packet, CallbackInfo ci) {
        if (packet.method_11389() == class_2556.field_11733) return;
        // getString flattens the styled message text to plain characters before handing it on.
        FriendsClient.handleGameMessage(packet.method_11388().getString());
    }
}
