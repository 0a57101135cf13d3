// Stand-in for Minecraft's ArmorFeatureRenderer: draws armour as console lines.
package net.minecraft;

public class class_970 {
    /** renderArmor */
    public void method_4169(class_1309 entity, class_1304 slot) {
        class_1799 stack = entity.method_6118(slot);
        if (!stack.method_7960()) System.out.println("  " + stack);
    }
}
