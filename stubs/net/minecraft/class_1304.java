// Stand-in for Minecraft's EquipmentSlot: the armour slots.
package net.minecraft;

public enum class_1304 {
    /** HEAD */ field_6169,
    /** CHEST */ field_6174,
    /** LEGS */ field_6172,
    /** FEET */ field_6166
}
