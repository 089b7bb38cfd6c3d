// Stand-in for the game's ButtonWidget (class_4185): a labelled button that runs its action when pressed.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(message, onPress);
    }

    public String getLabel() {
        return message.getString();
    }

    public void press() {
        onPress.onPress(this);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Prints one line instead of drawing and ignores the mouse, so unlike the game's button it
        // never shows a hover state.
        class_310.print("[button] " + getLabel() + " at " + x + "," + y + " " + width + "x" + height);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        private int[] bounds = {0, 0, 150, 20};

        private Builder(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            bounds = new int[] {x, y, width, height};
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress);
        }
    }
}
