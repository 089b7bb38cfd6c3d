// Stand-in for the game's DrawContext (class_332): draws by printing what it draws.
package net.minecraft;

public class class_332 {
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        class_310.print("[text] " + text + " at " + centerX + "," + y);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        class_310.print(String.format("[fill] %d,%d %d,%d 0x%08X", x1, y1, x2, y2, color));
    }
}
