// Stand-in for the game's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_14833 = new class_3414("block.anvil.land");
    public static final class_3414 field_14627 = new class_3414("entity.experience_orb.pickup");
    public static final class_3414 field_14703 = new class_3414("block.beacon.activate");

    private class_3417() {
    }
}
