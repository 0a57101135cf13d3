// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final Map<String, class_2487> nbt = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }

    /** isEmpty */
    public boolean method_7960() { return item == null; }

    /** getOrCreateSubNbt */
    public class_2487 method_7911(String key) { return nbt.computeIfAbsent(key, k -> new class_2487()); }

    /**
     * Id plus display colour, where Minecraft prints count and item.
     */
    @Override
    public String toString() {
        class_2487 display = nbt.get("display");
        return item + (display == null ? "" : String.format(" #%06X", display.method_10550("color")));
    }
}
