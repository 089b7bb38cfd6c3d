// Stand-in for the game's Screen (class_437): a titled screen with its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<class_339> children() {
        return children;
    }

    protected abstract void method_25426();

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Ignores the scroll and returns false, where the game's screen hands it to the element under
     * the mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
