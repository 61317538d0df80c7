// Stand-in for Fabric Loader: the config folder of a dev run and the entrypoints named in fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("run", "config").toAbsolutePath();
    }

    /** Creates, by class name, each entrypoint that fabric.mod.json lists under the key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonElement classNames = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").get(key);
            if (classNames != null) {
                // Each entry is read as a class-name string. Fabric also accepts an object with
                // value and adapter, which here fails into the RuntimeException below.
                for (JsonElement className : classNames.getAsJsonArray()) {
                    entrypoints.add(type.cast(Class.forName(className.getAsString())
                            .getDeclaredConstructor().newInstance()));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
