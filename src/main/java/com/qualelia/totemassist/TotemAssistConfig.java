/*
 * Holds the vignette settings as one shared instance and moves them to and from totemassist.json
 * in the loader's config directory. load reads the file with Gson into a scratch object and copies
 * its values over, clamping edgeDepth to 0.05–1.0 and each colour channel to 0–255. A missing or
 * unreadable file leaves the values unchanged. save writes the fields back as pretty-printed JSON.
 * The renderer and the settings screen read and write the public fields directly.
 */
package com.qualelia.totemassist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class TotemAssistConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("totemassist.json");

    public static final TotemAssistConfig INSTANCE = new TotemAssistConfig();

    /** How far from the edge the red vignette reaches, as a fraction of the smaller screen side (0.05 to 1.0) */
    public float edgeDepth = 0.35f;

    /** RGB color of the vignette (0-255 each) */
    public int colorRed = 180;
    public int colorGreen = 0;
    public int colorBlue = 0;

    private TotemAssistConfig() {}

    public void load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = new String(Files.readAllBytes(CONFIG_PATH));
                // Gson builds the scratch object through the private no-arg constructor, so keys
                // absent from the file keep their field defaults; for example, a file holding only
                // edgeDepth keeps colour 180, 0, 0.
                TotemAssistConfig loaded = GSON.fromJson(json, TotemAssistConfig.class);
                if (loaded != null) {
                    this.edgeDepth = clamp(loaded.edgeDepth, 0.05f, 1.0f);
                    this.colorRed = clampInt(loaded.colorRed, 0, 255);
                    this.colorGreen = clampInt(loaded.colorGreen, 0, 255);
                    this.colorBlue = clampInt(loaded.colorBlue, 0, 255);
                }
            } catch (Exception e) {
                // Keep the current values if the config is corrupt
            }
        }
    }

    public void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // Gson skips static fields, so only edgeDepth and the three colour channels are
            // written.
            Files.write(CONFIG_PATH, GSON.toJson(this).getBytes());
        } catch (IOException e) {
            // Silently fail; the values stay in memory
        }
    }

    public int getColor() {
        // Packs the channels with full alpha, so 180, 0, 0 becomes 0xFFB40000; the result is only
        // well formed while each channel is within 0–255.
        return 0xFF000000 | (colorRed << 16) | (colorGreen << 8) | colorBlue;
    }

    public void setColor(int argb) {
        // Takes the low three bytes and ignores the alpha byte, so every channel lands in 0–255.
        this.colorRed = (argb >> 16) & 0xFF;
        this.colorGreen = (argb >> 8) & 0xFF;
        this.colorBlue = argb & 0xFF;
    }

    public void setEdgeDepth(float value) {
        this.edgeDepth = clamp(value, 0.05f, 1.0f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
