// Stand-in for the game's KeyBinding (class_304): a key and the presses not yet handled.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    public void press() {
        timesPressed++;
    }

    /** True once for each press the game delivered, then false. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
