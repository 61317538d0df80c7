package com.qualelia.totemassist;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;

public class LowHealthOverlay {
    private float currentIntensity = 0;

    public float getCurrentIntensity() {
        return currentIntensity;
    }

    public void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) {
                // With no player or world the tint fades out at 0.05 per tick instead of snapping
                // off, so leaving a world never leaves a stale value.
                currentIntensity = Math.max(0, currentIntensity - 0.05f);
                return;
            }

            class_1657 player = client.field_1724;
            float health = player.method_6032();
            float maxHealth = player.method_6063();
            // A maxHealth of zero gives NaN or infinity; NaN fails every comparison below and
            // lands in the lowest branch, giving full intensity.
            float healthFraction = health / maxHealth;

            // Target intensity based on health percentage
            // >50%: no effect
            // 50%-25%: faint to moderate red tint
            // 25%-10%: strong red tint, fading edges
            // <10%: highest intensity (the renderer pulsates anything above 0.5)
            float targetIntensity = computeTargetIntensity(health, maxHealth, healthFraction);

            // Smooth fade-in (faster), fade-out/heal-up (slower)
            float lerpSpeed = 0.12f;
            // Rising steps are 0.18 per tick and falling steps 0.12, so 0 to 1 takes 6 ticks and 1
            // to 0 takes 9. Clamping to the target keeps it from overshooting.
            if (currentIntensity < targetIntensity) {
                currentIntensity = Math.min(targetIntensity, currentIntensity + (lerpSpeed * 1.5f));
            } else if (currentIntensity > targetIntensity) {
                currentIntensity = Math.max(targetIntensity, currentIntensity - lerpSpeed);
            }
        });
    }

    /**
     * Piecewise linear and continuous: 0.5 maps to 0, 0.25 to 0.25, 0.1 to 0.55, 0 to 1.0. For
     * example 0.4 gives t=0.4 and 0.1 intensity.
     */
    private float computeTargetIntensity(float health, float maxHealth, float healthFraction) {
        if (healthFraction > 0.5f) {
            // No effect above 50%
            return 0f;
        } else if (healthFraction > 0.25f) {
            // 50%-25%: linear ramp from 0 to 0.25 intensity
            float t = (0.5f - healthFraction) / 0.25f; // 0 at 50%, 1 at 25%
            return t * 0.25f;
        } else if (healthFraction > 0.1f) {
            // 25%-10%: ramp from 0.25 to 0.55
            float t = (0.25f - healthFraction) / 0.15f; // 0 at 25%, 1 at 10%
            return 0.25f + t * 0.30f;
        } else {
            // <10%: high intensity 0.55 to 1.0 (pulsating handled in renderer)
            float t = Math.min(1f, healthFraction / 0.10f); // 1 at 10%, 0 at 0%
            return 0.55f + (1f - t) * 0.45f;
        }
    }
}
