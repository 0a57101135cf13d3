// Stand-in for Minecraft's ActionResult.
package net.minecraft;

public enum class_1269 {
    /** PASS */ field_5811,
    /** FAIL */ field_5814
}
