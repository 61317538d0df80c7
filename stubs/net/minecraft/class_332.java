// Stand-in for the game's draw context: paints onto an image instead of the game's renderer.
package net.minecraft;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    /** Blends the ARGB colour over the rectangle between the two corners. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws the text opaque, centred on centerX, its top at y. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // No shadow is drawn here, unlike the game's version of this method, which adds one.
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.setColor(new Color(color));
        graphics.drawString(text.toString(), centerX - metrics.stringWidth(text.toString()) / 2, y + metrics.getAscent());
    }
}
