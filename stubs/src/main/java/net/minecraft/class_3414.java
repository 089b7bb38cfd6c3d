// Stand-in for the game's SoundEvent (class_3414): a sound, known by its id.
package net.minecraft;

public class class_3414 {
    private final String id;

    public class_3414(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
