// Stand-in for the game's ClientPlayerEntity (class_746): the player, its hotbar, world and messages.
package net.minecraft;

public class class_746 {
    private final class_638 world;
    private final class_1661 inventory = new class_1661();
    /**
     * Fixed at creation: unlike the game's player, this one never moves, so its sounds always come
     * from one point.
     */
    private final double x;
    private final double y;
    private final double z;

    public class_746(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.method_67532());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8486(x, y, z, sound, class_3419.field_15248, volume, pitch, false);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        class_310.print((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public class_638 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }
}
