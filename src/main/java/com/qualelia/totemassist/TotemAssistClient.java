/*
 * Loads the saved settings, then registers the per-tick intensity updater and the vignette drawer,
 * which share one LowHealthOverlay instance.
 */
package com.qualelia.totemassist;

import net.fabricmc.api.ClientModInitializer;

public class TotemAssistClient implements ClientModInitializer {
    private final LowHealthOverlay lowHealthOverlay = new LowHealthOverlay();
    private final OverlayRenderer overlayRenderer = new OverlayRenderer(lowHealthOverlay);

    @Override
    public void onInitializeClient() {
        TotemAssistConfig.INSTANCE.load();
        lowHealthOverlay.initialize();
        overlayRenderer.initialize();
    }
}
