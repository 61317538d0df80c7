// Stand-in for the game's text: a literal string, or a key looked up in the language file.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** Looks the key up in assets/NAMESPACE/lang/en_us.json, NAMESPACE being the key's first part. */
    public static class_2561 method_43471(String key) {
        String namespace = key.split("\\.")[0];
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonObject language = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                if (language.has(key)) {
                    return new class_2561(language.get(key).getAsString());
                }
            }
        } catch (IOException e) {
            // Unreadable: the key itself is shown, as for a missing one
        }
        return new class_2561(key);
    }

    /**
     * This gives the plain string. The game's text gives a debug form from toString, and its
     * getString gives the plain string.
     */
    @Override
    public String toString() {
        return string;
    }
}
