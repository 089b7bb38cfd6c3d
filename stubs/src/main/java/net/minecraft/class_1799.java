// Stand-in for the game's ItemStack (class_1799): an item with a maximum damage and the damage taken.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, 0);

    private final class_1792 item;
    private final int maxDamage;
    private int damage;

    public class_1799(class_1792 item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /** Same item, damage ignored. */
    public static boolean method_7984(class_1799 left, class_1799 right) {
        return left.item == right.item;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    /** Adds to the damage (negative repairs), kept between 0 and the maximum. */
    public void addDamage(int amount) {
        damage = Math.max(0, Math.min(maxDamage, damage + amount));
    }

    public class_1799 method_7972() {
        return new class_1799(item, maxDamage, damage);
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }
}
