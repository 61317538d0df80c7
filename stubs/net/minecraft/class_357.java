// Stand-in for the game's slider: a value from 0 to 1 set by where a click falls across it.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The game measures from x + 4 across width - 8.
        field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
        method_25344();
        method_25346();
    }
}
