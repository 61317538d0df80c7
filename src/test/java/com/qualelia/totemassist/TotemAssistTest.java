/*
 * Drives the mod through the same entrypoints and events the game uses, starting it once for the
 * whole class. start builds it from fabric.mod.json and pulls out its private overlay, tick and
 * fire push end-of-tick events with a chosen player and world, and renderHud paints the HUD
 * callbacks into a blank 480 by 270 image. State carries over between tests: the callbacks stay
 * registered, the config is one singleton, and the overlay keeps its intensity. That is why reset
 * restores the depth and colour and brings the intensity to zero before each test.
 */
package com.qualelia.totemassist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TotemAssistTest {
    /**
     * Resolves under the loader's config folder. StartTest writes and deletes the same path, and
     * tests in both classes remove it.
     */
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("totemassist.json");
    static final class_310 CLIENT = class_310.method_1551();

    /**
     * Static because start runs only once per class. A second start would register the mod's tick
     * and HUD callbacks again.
     */
    private static LowHealthOverlay overlay;
    private final TotemAssistConfig config = TotemAssistConfig.INSTANCE;

    /** Starts the mod from fabric.mod.json as the game does; returns the overlay its callbacks tick. */
    static LowHealthOverlay start() throws ReflectiveOperationException {
        ClientModInitializer mod = FabricLoader.getInstance()
                .getEntrypoints("client", ClientModInitializer.class).get(0);
        mod.onInitializeClient();
        // Set after initialisation but before anything is shown, because method_1507 reads this
        // window's size when it opens a screen.
        CLIENT.window = new class_1041(480, 270);
        // Goes by the private field's name in TotemAssistClient, so renaming that field makes this
        // throw NoSuchFieldException.
        Field field = TotemAssistClient.class.getDeclaredField("lowHealthOverlay");
        field.setAccessible(true);
        return (LowHealthOverlay) field.get(mod);
    }

    static void tick(float health, int ticks) {
        // Sets a new player and world on every call. Tests that need one of them null set it
        // afterwards and then call fire, which leaves both as they are.
        CLIENT.field_1687 = new Object();
        CLIENT.field_1724 = new class_1657(health, 20);
        fire(ticks);
    }

    static void fire(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        }
    }

    static BufferedImage renderHud() {
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(image), 1f);
        return image;
    }

    @BeforeAll
    static void startMod() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        overlay = start();
    }

    @BeforeEach
    void reset() {
        config.edgeDepth = 0.35f;
        config.setColor(0xB40000);
        // The intensity falls by at most 0.12 per tick (1 drops to 0.88 in the fade test), and 10
        // × 0.12 = 1.2 ≥ 1, so ten ticks at full health reach 0 from any starting value.
        tick(20, 10);
    }

    @AfterEach
    void removeConfigFile() throws IOException {
        // Tests that save leave a file behind. Removing it after each test keeps the missing-file
        // case in the load test true whatever order the tests run in.
        Files.deleteIfExists(CONFIG_FILE);
    }

    private float intensity() {
        return overlay.getCurrentIntensity();
    }

    private class_437 openConfigScreen(class_437 parent) {
        class_437 screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(parent);
        CLIENT.method_1507(screen);
        return screen;
    }

    @Test
    void healthTrackingMovesTheIntensityToTheTarget() {
        tick(8, 1);
        // From 0, a rise of 0.18 per tick would overshoot the 0.1 target for health 8, so the
        // value stops at 0.1 instead.
        assertEquals(0.1f, intensity(), 1e-6f);
    }

    @Test
    void targetIntensityAtTheJoins() {
        float[][] healthAndTarget = {{5, 0.25f}, {2, 0.55f}, {0, 1f}, {11, 0f}};
        for (float[] pair : healthAndTarget) {
            // Ten ticks cover the whole 0 to 1 range whichever way the value moves (up 0.18 or
            // down 0.12 per tick), so each check sees the settled target no matter what the pair
            // before it left behind.
            tick(pair[0], 10);
            assertEquals(pair[1], intensity(), 1e-6f, "health " + pair[0]);
        }
    }

    @Test
    void intensityStepsStopAtTheTargetAndFadeWithoutPlayerOrWorld() {
        tick(0, 1);
        assertEquals(0.18f, intensity(), 1e-6f);
        tick(0, 10);
        tick(20, 1);
        assertEquals(0.88f, intensity(), 1e-6f);
        // Worked through: 0.88 falls by 0.12 a tick to 0.16 after six ticks. The seventh would
        // reach 0.04, which is below the 0.1 target, so the value stops at 0.1.
        tick(8, 7);
        assertEquals(0.1f, intensity(), 1e-6f);

        CLIENT.field_1724 = null;
        // With no player the value fades by 0.05 per tick, from 0.1 to 0.05. Over the next two
        // ticks it reaches 0 and stays there.
        fire(1);
        assertEquals(0.05f, intensity(), 1e-6f);
        fire(2);
        assertEquals(0f, intensity());
        tick(0, 1);
        CLIENT.field_1687 = null;
        // With no world, the value still fades even though the player is at 0 health: 0.18 − 0.05
        // = 0.13.
        fire(1);
        assertEquals(0.13f, intensity(), 1e-6f);
    }

    @Test
    void hudVignetteTintsTheEdgesInTheConfiguredColour() {
        config.setColor(0x00FF00);
        tick(3, 10);
        BufferedImage hud = renderHud();
        // Blending one colour onto a fully transparent pixel leaves that colour's RGB unchanged,
        // so the corner's colour bits match exactly whatever its alpha is.
        assertEquals(0x00FF00, hud.getRGB(0, 0) & 0xFFFFFF);
        // The band is 94.5 px deep, so three strips stack on each row: each of alpha 0.75 x 0.45 at
        // the edge, and a quarter of that halfway in.
        assertEquals(0xB3, hud.getRGB(240, 0) >>> 24, 2);
        assertEquals(0x39, hud.getRGB(240, 47) >>> 24, 2);
        // The centre pixel lies outside the top and bottom bands and outside the left and right
        // ones, so it keeps the image's initial zero.
        assertEquals(0, hud.getRGB(240, 135));
    }

    @Test
    void hudDrawsNothingAtZeroIntensityAndBandsFollowTheSmallerSide() {
        assertEquals(0, renderHud().getRGB(0, 0));
        // 0.2 of the 270 high side is 54 px; of the 480 wide side it would be 96.
        config.edgeDepth = 0.2f;
        tick(3, 10);
        BufferedImage hud = renderHud();
        assertNotEquals(0, hud.getRGB(240, 27));
        assertEquals(0, hud.getRGB(240, 60));
        // x 60 lies inside a 96 px band but outside a 54 px one, so these two checks catch a left
        // band sized from the width.
        assertNotEquals(0, hud.getRGB(27, 135));
        assertEquals(0, hud.getRGB(60, 135));
    }

    @Test
    void configSavesPrettyJsonAndLoadsItBack() throws IOException {
        config.setEdgeDepth(0.6f);
        config.setColor(0x102030);
        config.save();
        config.setEdgeDepth(0.1f);
        config.setColor(0);
        config.load();
        assertEquals(0.6f, config.edgeDepth);
        assertEquals(0xFF102030, config.getColor());
        // 0x10 is 16. The check expects two-space indentation and edgeDepth written before the
        // colours.
        assertTrue(Files.readString(CONFIG_FILE).startsWith("{\n  \"edgeDepth\": 0.6,\n  \"colorRed\": 16,"));
    }

    @Test
    void configLoadKeepsValuesForMissingOrCorruptFilesAndClamps() throws IOException {
        config.colorGreen = 7;
        // No file exists here, since the one from any earlier test was deleted after it, so load
        // has to keep the 7 already set.
        config.load();
        assertEquals(7, config.colorGreen);

        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, "{\"edgeDepth\": 2.0, \"colorRed\": -5, \"colorGreen\": 300, \"colorBlue\": 12}");
        config.load();
        assertEquals(1f, config.edgeDepth);
        // −5 is raised to 0, 300 is lowered to 255, and 12 is 0x0C. The alpha byte reads back as
        // FF.
        assertEquals(0xFF00FF0C, config.getColor());

        Files.writeString(CONFIG_FILE, "{\"edgeDepth\": 0.5, \"colorRed\": ");
        config.load();
        // The truncated file changes nothing, so edgeDepth stays at the 1 from the load before
        // rather than taking 0.5.
        assertEquals(1f, config.edgeDepth);

        config.setColor(0x80AABBCC);
        // The 0x80 alpha passed in is dropped, and getColor still reports an opaque FF.
        assertEquals(0xFFAABBCC, config.getColor());
        config.setEdgeDepth(0f);
        // A depth of 0 is raised to the floor of 0.05.
        assertEquals(0.05f, config.edgeDepth);
    }

    @Test
    void configScreenFromModMenuSetsTheColourAndSavesOnDone() throws IOException {
        // An empty anonymous subclass, because class_437 is abstract. It stands for the screen the
        // config screen returns to.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        class_437 screen = openConfigScreen(parent);
        assertEquals("TotemAssist Settings", screen.method_25440().toString());

        // Both sliders are clicked at x 240, the middle of the 480 px screen. Red 128 and depth
        // 0.525 are each about halfway along 0 to 255 and 0.05 to 1.
        screen.method_25402(240, 96, 0);
        assertEquals(128, config.colorRed);
        assertEquals("Red: 128", screen.childAt(240, 96).method_25369().toString());

        screen.method_25402(240, 188, 0);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"colorRed\": 128"));
        // The Done click saved the file above and put the parent back as the shown screen.
        assertSame(parent, CLIENT.field_1755);
    }

    @Test
    void edgeDepthSliderMapsOntoItsRangeAndShowsThePercentage() {
        class_437 screen = openConfigScreen(null);
        screen.method_25402(240, 60, 0);
        assertEquals(0.525f, config.edgeDepth, 1e-6f);
        assertEquals("Edge Depth: 52%", screen.childAt(240, 60).method_25369().toString());
    }
}
