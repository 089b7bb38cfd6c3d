// Stand-in for the game's InGameHud (class_329): the title, subtitle and action bar on screen.
package net.minecraft;

public class class_329 {
    private int[] titleTimes = {10, 70, 20};

    public void method_34004(class_2561 title) {
        class_310.print("[title] " + title.getString());
    }

    public void method_34002(class_2561 subtitle) {
        class_310.print("[subtitle] " + subtitle.getString());
    }

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        titleTimes = new int[] {fadeIn, stay, fadeOut};
    }

    public void method_1758(class_2561 message, boolean tinted) {
        class_310.print("[actionbar] " + message.getString());
    }
}
