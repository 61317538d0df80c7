// Stand-in for the game's screen: a title, a size, and widgets that take clicks and draw themselves.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** Called by the client when it shows this screen: takes the size and builds the widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** The widget under the point, or null. */
    public class_339 childAt(double mouseX, double mouseY) {
        for (class_339 child : children) {
            if (child.method_25405(mouseX, mouseY)) {
                return child;
            }
        }
        return null;
    }

    /** A click goes to the widget under it; true if there was one. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Here the click reaches the widget whatever the button, while the game's widgets act only
        // on the left button.
        class_339 child = childAt(mouseX, mouseY);
        if (child != null) {
            child.method_25348(mouseX, mouseY);
        }
        return child != null;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }
}
