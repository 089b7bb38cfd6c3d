// Stand-in for the game's ClientWorld (class_638): the world the player stands in; it plays sounds.
package net.minecraft;

public class class_638 {
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
                            float volume, float pitch, boolean useDistance) {
        class_310.print("[sound] " + sound.getId());
    }
}
