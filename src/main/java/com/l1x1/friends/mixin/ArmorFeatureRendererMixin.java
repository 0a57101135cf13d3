/*
 * Swaps the armor a friended player is drawn wearing for freshly built dyed leather stacks,
 * without touching their real equipment. The redirect catches each equipped-stack read inside
 * renderArmor, checks the wearer's profile name with FriendManager, and substitutes
 * coloredArmorFor's stack tinted with FriendManager's armor color.
 */
package com.l1x1.friends.mixin;

import com.l1x1.friends.FriendManager;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> {

    // Replaces the equipped stack read by renderArmor with a dyed leather piece when the wearer
    // is a friend. Other players' armor renders exactly as before.
    @Redirect(
            method = "renderArmor",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;getEquippedStack(Lnet/minecraft/entity/EquipmentSlot;)Lnet/minecraft/item/ItemStack;")
    )
    private class_1799 friends$fakeColoredArmor(class_1309 entity, class_1304 slot) {
        // Only players carry a profile name to check; other living entities go straight to the
        // real read.
        if (entity instanceof class_1657 player
                && FriendManager.isFriend(player.method_7334().getName())) {
            class_1799 fake = coloredArmorFor(slot);
            // Slots with no leather mapping come back as the fallback stack and fall through to
            // the real read.
            if (!fake.method_7960()) return fake;
        }
        return entity.method_6118(slot);
    }

    private static class_1799 coloredArmorFor(class_1304 slot) {
        class_1792 item = null;
        if (slot == class_1304.field_6169) item = class_1802.field_8267;
        else if (slot == class_1304.field_6174) item = class_1802.field_8577;
        else if (slot == class_1304.field_6172) item = class_1802.field_8570;
        else if (slot == class_1304.field_6166) item = class_1802.field_8370;
        // Any slot outside the four matched gets the shared class_1799.field_8037 constant rather
        // than a new stack.
        if (item == null) return class_1799.field_8037;
        class_1799 stack = new class_1799(item);
        // The color is written as an int under the "display" compound's "color" key, read anew
        // from getArmorColor on every call.
        stack.method_7911("display").method_10569("color", FriendManager.getArmorColor());
        return stack;
    }
}
