// Stand-in for the game's TextFieldWidget (class_342): an editable line of text with a placeholder
// and a predicate that refuses text.
package net.minecraft;

import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43473();
    private Predicate<String> textPredicate = text -> true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1890(Predicate<String> textPredicate) {
        this.textPredicate = textPredicate;
    }

    /** Text that fails the predicate is refused and the field keeps what it had. */
    public void setText(String text) {
        if (textPredicate.test(text)) this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_310.print("[field] " + (text.isEmpty() ? placeholder.getString() : text));
    }
}
