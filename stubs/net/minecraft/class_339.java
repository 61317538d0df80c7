// Stand-in for the game's widget base: a box with a message that takes clicks.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public int method_46427() {
        return y;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** A click at the point, which lies on this widget. */
    public abstract void method_25348(double mouseX, double mouseY);

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat grey box here, where the game draws the widget's own texture.
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 9) / 2, 0xFFFFFF);
    }
}
