/*
 * Builds a settings screen with a depth slider, three colour sliders and a Done button, each
 * writing straight into TotemAssistConfig.INSTANCE so the vignette picks up changes on its next
 * frame. method_25426 lays the widgets out in a centred column. method_25394 adds the title, a
 * colour label and a swatch of the current colour beside the colour sliders. method_25419 saves
 * the config to disk before returning to the parent screen, and it is the only path by which
 * values reach the file.
 */
package com.qualelia.totemassist;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

public class TotemAssistConfigScreen extends class_437 {
    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    private static final int PREVIEW_SIZE = 20;

    private final class_437 parent;
    /**
     * This is the shared instance, not a copy, so moving a slider changes the live settings before
     * anything is saved.
     */
    private final TotemAssistConfig config = TotemAssistConfig.INSTANCE;

    private class_357 edgeDepthSlider;
    private class_357 redSlider;
    private class_357 greenSlider;
    private class_357 blueSlider;

    public TotemAssistConfigScreen(class_437 parent) {
        super(class_2561.method_43471("totemassist.config.title"));
        this.parent = parent;
    }

    public static class_437 create(class_437 parent) {
        return new TotemAssistConfigScreen(parent);
    }

    @Override
    protected void method_25426() {
        // Widgets stack downward: depth at y 50, red at 86, green at 114, blue at 142 and Done at
        // 178, all 200 wide and centred.
        int centerX = this.field_22789 / 2;
        int sliderX = centerX - SLIDER_WIDTH / 2;
        int y = 50;

        // Edge depth slider (5-100%, slider 0-1 mapped to 0.05-1.0)
        edgeDepthSlider = new class_357(sliderX, y, SLIDER_WIDTH, SLIDER_HEIGHT,
                class_2561.method_43470(String.format("Edge Depth: %d%%", (int)(config.edgeDepth * 100f))),
                (config.edgeDepth - 0.05f) / 0.95f) {
            // The fraction in field_22753 maps linearly to 0.05–1.0. The default 0.35 starts it at
            // (0.35−0.05)/0.95 ≈ 0.316, which converts back to 0.35. This method also writes the
            // config, so the label and the stored value stay in step.
            @Override
            protected void method_25346() {
                config.edgeDepth = clamp05((float)(field_22753 * 0.95 + 0.05));
                // The label truncates, so 0.349 shows as 34%.
                method_25355(class_2561.method_43470(String.format("Edge Depth: %d%%", (int)(config.edgeDepth * 100f))));
            }

            @Override
            protected void method_25344() {
                // Uses the same mapping as above, and clamp05 keeps rounding error from leaving
                // the 0.05–1.0 range.
                config.edgeDepth = clamp05((float)(field_22753 * 0.95 + 0.05));
            }
        };
        method_37063(edgeDepthSlider);
        y += SLIDER_HEIGHT + 16;

        // Red slider
        redSlider = new ColorSlider(sliderX, y, "Red", config.colorRed, v -> config.colorRed = v);
        method_37063(redSlider);
        y += SLIDER_HEIGHT + 8;

        // Green slider
        greenSlider = new ColorSlider(sliderX, y, "Green", config.colorGreen, v -> config.colorGreen = v);
        method_37063(greenSlider);
        y += SLIDER_HEIGHT + 8;

        // Blue slider
        blueSlider = new ColorSlider(sliderX, y, "Blue", config.colorBlue, v -> config.colorBlue = v);
        method_37063(blueSlider);

        // Done button
        y += SLIDER_HEIGHT + 16;
        // The button goes through method_25419, so Done both saves and returns to the parent.
        class_4185 doneButton = class_4185.method_46430(
                class_2561.method_43470("Done"),
                button -> this.method_25419()
        ).method_46434(sliderX, y, SLIDER_WIDTH, SLIDER_HEIGHT).method_46431();
        method_37063(doneButton);
    }

    @Override
    public void method_25419() {
        // Saving comes first, so the file holds the slider values even when field_22787 is null
        // and no screen switch happens.
        config.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // This runs before the custom drawing, and super.method_25394 runs after it at the end.
        method_25420(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, 15, 0xFFFFFF);

        // Section label
        int centerX = this.field_22789 / 2;
        // This places the label between the edge slider (height 20, gap 16) and the red slider.
        int labelY = edgeDepthSlider.method_46427() + SLIDER_HEIGHT + 4;
        context.method_27534(this.field_22793,
                class_2561.method_43471("totemassist.config.color"), centerX, labelY, 0xCCCCCC);

        // Color preview swatch
        int previewX = centerX + SLIDER_WIDTH / 2 + 12;
        // The swatch sits 12 pixels right of the sliders' right edge. It is 76 pixels tall,
        // matching three 20-pixel sliders plus their two 8-pixel gaps.
        int previewY = redSlider.method_46427() + 2;
        int totalH = SLIDER_HEIGHT * 3 + 16;
        int currentColor = class_9848.method_61324(255, config.colorRed, config.colorGreen, config.colorBlue);
        // Fill preview with the color
        context.method_25294(previewX, previewY, previewX + PREVIEW_SIZE, previewY + totalH, currentColor);
        // Border
        int border = 0xFF888888;
        // Four one-pixel rectangles frame the swatch (left, right, top, bottom), each extended by
        // one pixel so the corners are filled.
        context.method_25294(previewX - 1, previewY - 1, previewX, previewY + totalH + 1, border);
        context.method_25294(previewX + PREVIEW_SIZE, previewY - 1, previewX + PREVIEW_SIZE + 1, previewY + totalH + 1, border);
        context.method_25294(previewX - 1, previewY - 1, previewX + PREVIEW_SIZE + 1, previewY, border);
        context.method_25294(previewX - 1, previewY + totalH, previewX + PREVIEW_SIZE + 1, previewY + totalH + 1, border);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Uses the same 0.05–1.0 range that TotemAssistConfig enforces on load and in setEdgeDepth.
     */
    private static float clamp05(float v) {
        return Math.max(0.05f, Math.min(1.0f, v));
    }

    /**
     * Maps a 0–255 channel to a 0–1 fraction and back by rounding, so 180 starts at about 0.706
     * and returns as 180. method_25346 only relabels, and the value reaches consumer in
     * method_25344.
     */
    private class ColorSlider extends class_357 {
        private final String label;
        private final ColorConsumer consumer;

        ColorSlider(int x, int y, String label, int currentValue, ColorConsumer consumer) {
            super(x, y, SLIDER_WIDTH, SLIDER_HEIGHT, class_2561.method_43470(label + ": " + currentValue),
                    currentValue / 255.0);
            this.label = label;
            this.consumer = consumer;
        }

        @Override
        protected void method_25346() {
            int v = (int)Math.round(field_22753 * 255);
            method_25355(class_2561.method_43470(label + ": " + v));
        }

        @Override
        protected void method_25344() {
            consumer.accept((int)Math.round(field_22753 * 255));
        }
    }

    /**
     * Lets each ColorSlider write its own channel field through a lambda.
     */
    @FunctionalInterface
    private interface ColorConsumer {
        void accept(int value);
    }
}
