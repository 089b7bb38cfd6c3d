// Stand-in for the game's ClickableWidget (class_339): a widget's position, size and label.
package net.minecraft;

public abstract class class_339 {
    /**
     * Final here, whereas the game's widgets can be moved and resized.
     */
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
