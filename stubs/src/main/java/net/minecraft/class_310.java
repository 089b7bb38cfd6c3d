// Stand-in for the game's MinecraftClient (class_310): the running client, its player, HUD and open
// screen. Everything the player would see is printed as one line and kept in shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static class_310 instance;

    public final class_746 field_1724 = new class_746(new class_638(), 0.5, 64.0, 0.5);
    public final class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public final List<String> shown = new ArrayList<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public static void print(String line) {
        System.out.println(line);
        instance.shown.add(line);
    }

    /** Shows a screen at the window's GUI size, 427 x 240; null closes the open one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            print("[screen] closed");
            return;
        }
        screen.field_22789 = 427;
        screen.field_22790 = 240;
        screen.field_22793 = new class_327();
        print("[screen] " + screen.getTitle().getString());
        screen.method_25426();
    }
}
