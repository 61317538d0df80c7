/*
 * Draws a red-tinted vignette over the HUD each frame, sized and coloured from
 * TotemAssistConfig.INSTANCE and scaled by the intensity that LowHealthOverlay updates on every
 * client tick. The HUD callback reads that intensity and skips drawing when it is near zero. Above
 * 0.5 it lowers the intensity by a time-based pulse before handing it to renderVignette.
 * renderVignette fills four bands of thin rectangles along the screen edges, each strip fainter
 * than the one outside it. Only pulseStartTime carries over between frames.
 */
package com.qualelia.totemassist;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9848;

public class OverlayRenderer {
    private final LowHealthOverlay lowHealthOverlay;
    /**
     * Wall-clock start of the current pulse, with 0 meaning none is running. It is reset to 0 only
     * when the intensity falls to 0.001 or below, so dropping back under 0.5 alone does not
     * restart the phase.
     */
    private long pulseStartTime = 0;
    /**
     * Strips per edge band; with a 94.5-pixel band (0.35 of a 270-pixel side), each pixel row or
     * column receives about 2.7 strips.
     */
    private static final int STRIPS = 256;

    public OverlayRenderer(LowHealthOverlay lowHealthOverlay) {
        this.lowHealthOverlay = lowHealthOverlay;
    }

    public void initialize() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            float intensity = lowHealthOverlay.getCurrentIntensity();
            // Intensity at or below 0.001 counts as off, and the pulse clock is cleared so the
            // next critical stretch starts its sine from zero.
            if (intensity <= 0.001f) {
                pulseStartTime = 0;
                return;
            }

            class_310 client = class_310.method_1551();
            // Without a player or world nothing is drawn, but pulseStartTime is left as it is.
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Compute pulsating effect
            float effectiveIntensity = intensity;
            if (intensity > 0.5f) {
                long now = System.currentTimeMillis();
                if (pulseStartTime == 0) pulseStartTime = now;
                // Pulsate by lowering the intensity by up to 0.15 when in critical health
                float pulseFactor = (float) Math.sin((now - pulseStartTime) / 300.0 * Math.PI) * 0.5f + 0.5f;
                // pulseFactor above runs through one 0–1 cycle every 600 ms, since the sine's
                // argument advances by π every 300 ms. The dip is scaled by how far intensity sits
                // above 0.5: at 1.0 the drawn value swings between 1.0 and 0.85, and at 0.75 it
                // swings between 0.75 and 0.675.
                float pulseAmount = (intensity - 0.5f) * 2f; // 0 to 1 range in critical zone
                effectiveIntensity = intensity - (pulseAmount * 0.15f * pulseFactor);
                effectiveIntensity = Math.max(0, Math.min(1, effectiveIntensity));
            }

            renderVignette(drawContext, client, effectiveIntensity);
        });
    }

    /**
     * Strip i spans fractions i/256 to (i+1)/256 of the band depth and gets alpha
     * baseAlpha·(1−i/256)². At intensity 1 the outermost strip has alpha 0.75 and the strip
     * halfway in has 0.1875.
     */
    private void renderVignette(class_332 drawContext, class_310 client, float intensity) {
        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();

        var config = TotemAssistConfig.INSTANCE;
        // Band depth is measured from the shorter side, so with the default 0.35 on a 480×270
        // screen all four bands are 94.5 pixels deep.
        float edgeDepth = config.edgeDepth * Math.min(sw, sh);
        int red = config.colorRed;
        int green = config.colorGreen;
        int blue = config.colorBlue;
        // Base alpha: max 0.75 so there's always some transparency
        float baseAlpha = intensity * 0.75f;

        // Blending must be on for the strips' alpha to mix with what lies below. The shader colour
        // is reset to white so it does not tint the fills, and blending is switched off again at
        // the end.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // Top edge: strongest at top, fading to transparent
        for (int i = 0; i < STRIPS; i++) {
            float t0 = (float) i / STRIPS;
            float t1 = (float)(i + 1) / STRIPS;
            float alpha = baseAlpha * (1f - t0) * (1f - t0); // quadratic falloff
            // Builds the strip colour from a 0–255 alpha and the configured RGB; the cast
            // truncates, so alpha 0.1875 becomes 47.
            int stripColor = class_9848.method_61324((int)(alpha * 255f), red, green, blue);
            int y0 = (int)(t0 * edgeDepth);
            int y1 = (int)(t1 * edgeDepth);
            // Integer rounding maps several strips to the same row, and max(y1, y0 + 1) keeps
            // every strip at least one pixel tall, so those rows receive several blended layers.
            drawContext.method_25294(0, y0, sw, Math.max(y1, y0 + 1), stripColor);
        }

        // Bottom edge: strongest at bottom, fading to transparent
        for (int i = 0; i < STRIPS; i++) {
            float t0 = (float) i / STRIPS;
            float t1 = (float)(i + 1) / STRIPS;
            float alpha = baseAlpha * (1f - t0) * (1f - t0);
            int stripColor = class_9848.method_61324((int)(alpha * 255f), red, green, blue);
            // Mirrors the top band: each strip runs from sh minus its inner offset to sh minus its
            // outer offset, so strip 0 touches the bottom edge.
            int y0 = sh - (int)(t1 * edgeDepth);
            int y1 = sh - (int)(t0 * edgeDepth);
            drawContext.method_25294(0, y0, sw, Math.max(y1, y0 + 1), stripColor);
        }

        // Left edge: strongest at left, fading to transparent
        for (int i = 0; i < STRIPS; i++) {
            float t0 = (float) i / STRIPS;
            float t1 = (float)(i + 1) / STRIPS;
            float alpha = baseAlpha * (1f - t0) * (1f - t0);
            int stripColor = class_9848.method_61324((int)(alpha * 255f), red, green, blue);
            int x0 = (int)(t0 * edgeDepth);
            int x1 = (int)(t1 * edgeDepth);
            // Side bands cover the full height, so at the corners they overlap the top and bottom
            // bands and the tint is stronger there.
            drawContext.method_25294(x0, 0, Math.max(x1, x0 + 1), sh, stripColor);
        }

        // Right edge: strongest at right, fading to transparent
        for (int i = 0; i < STRIPS; i++) {
            float t0 = (float) i / STRIPS;
            float t1 = (float)(i + 1) / STRIPS;
            float alpha = baseAlpha * (1f - t0) * (1f - t0);
            int stripColor = class_9848.method_61324((int)(alpha * 255f), red, green, blue);
            int x0 = sw - (int)(t1 * edgeDepth);
            int x1 = sw - (int)(t0 * edgeDepth);
            drawContext.method_25294(x0, 0, Math.max(x1, x0 + 1), sh, stripColor);
        }

        RenderSystem.disableBlend();
    }
}
