// Stand-in for the game's Item (class_1792): one instance per item name, so stacks compare items with ==.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    private static final Map<String, class_1792> BY_NAME = new HashMap<>();

    private final String name;

    private class_1792(String name) {
        this.name = name;
    }

    public static class_1792 byName(String name) {
        return BY_NAME.computeIfAbsent(name, class_1792::new);
    }

    @Override
    public String toString() {
        return name;
    }
}
