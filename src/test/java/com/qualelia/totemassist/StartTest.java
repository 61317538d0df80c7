/*
 * Checks that starting the mod reads a config file written beforehand. The edge depth comes
 * through as written, and after ten ticks at health 4 the HUD's top-left pixel is the file's blue,
 * partly opaque.
 */
package com.qualelia.totemassist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own, so the start it makes is the only one. */
class StartTest {
    @Test
    void startLoadsTheConfigFileAndRegistersTheCallbacks() throws Exception {
        Files.createDirectories(TotemAssistTest.CONFIG_FILE.getParent());
        Files.writeString(TotemAssistTest.CONFIG_FILE,
                "{\"edgeDepth\": 0.5, \"colorRed\": 0, \"colorGreen\": 0, \"colorBlue\": 255}");
        try {
            TotemAssistTest.start();
        } finally {
            // The file is deleted before any assertion runs, so the values checked below can only
            // have come from the load done during start.
            Files.delete(TotemAssistTest.CONFIG_FILE);
        }
        assertEquals(0.5f, TotemAssistConfig.INSTANCE.edgeDepth);

        TotemAssistTest.tick(4, 10);
        int corner = TotemAssistTest.renderHud().getRGB(0, 0);
        assertEquals(0x0000FF, corner & 0xFFFFFF);
        assertTrue(corner >>> 24 > 0);
    }
}
