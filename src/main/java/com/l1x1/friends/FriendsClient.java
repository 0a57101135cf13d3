/*
 * Client entry point that loads the saved friend data, registers the /friend commands and hooks
 * entity attacks so that hits on a listed player are cancelled while damage blocking is on.
 */
package com.l1x1.friends;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_310;

public class FriendsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FriendManager.load();
        FriendCommands.register();

        // Удар по другу игроку: блокируем когда включено
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only class_1657 targets are checked against the toggle and the friend list; every
            // other entity falls through to the default return.
            if (entity instanceof class_1657 target) {
                String name = target.method_7334().getName();
                if (FriendManager.isBlockDamage() && FriendManager.isFriend(name)) {
                    return class_1269.field_5814; // FAIL — урон блокируется
                }
            }
            return class_1269.field_5811; // PASS — обычная обработка
        });
    }

    /**
     * Если сообщение является запросом телепорта от друга — авто-принимает через /tpaccept.
     */
    public static void handleGameMessage(String text) {
        // The cheap flag and empty checks run before isTpaRequest, which compiles regexes for each
        // friend.
        if (!FriendManager.isAutoTpaAccept()) return;
        if (text == null || text.isEmpty()) return;

        if (FriendManager.isTpaRequest(text)) {
            class_310 client = class_310.method_1551();
            // /tpaccept goes out through field_1724 only when it is non-null; otherwise the
            // request is ignored.
            if (client.field_1724 != null) {
                client.field_1724.method_3142("/tpaccept");
            }
        }
    }
}
