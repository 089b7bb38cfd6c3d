// Stand-in for the game's PlayerInventory (class_1661): the 9-slot hotbar and its selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] hotbar = new class_1799[9];
    private int selected = 0;

    public class_1661() {
        Arrays.fill(hotbar, class_1799.field_8037);
    }

    public int method_67532() {
        return selected;
    }

    public class_1799 method_5438(int slot) {
        return hotbar[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        hotbar[slot] = stack;
    }

    public void method_61496(int slot) {
        selected = slot;
        class_310.print("[hotbar] selected slot " + slot);
    }
}
