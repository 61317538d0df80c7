// Example that plays the game's part, and Mod Menu's for the config screen, so the mod's jobs can be run.
// Arguments: HEALTH MAX_HEALTH TICKS [X,Y ...]; see README.md.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

public class Main {
    /**
     * Unlike the game's own main class, which parses named launch options and runs the game loop,
     * this one reads positional arguments. It fires the mod's callbacks a set number of times and
     * saves what they draw to run/hud.png and run/config.png.
     */
    public static void main(String[] args) throws IOException {
        FabricLoader loader = FabricLoader.getInstance();
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }

        class_310 client = class_310.method_1551();
        client.field_1687 = new Object();
        client.field_1724 = new class_1657(Float.parseFloat(args[0]), Float.parseFloat(args[1]));
        client.window = new class_1041(480, 270);
        for (int tick = Integer.parseInt(args[2]); tick > 0; tick--) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        BufferedImage hud = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(hud), 1f);
        Files.createDirectories(Path.of("run"));
        ImageIO.write(hud, "png", new File("run/hud.png"));
        for (int[] point : new int[][] {{0, 0}, {240, 20}, {240, 135}}) {
            System.out.printf("hud (%d,%d) #%08X%n", point[0], point[1], hud.getRGB(point[0], point[1]));
        }

        class_437 parent = new class_437(class_2561.method_43470("Mods")) {
        };
        class_437 screen = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        for (int i = 3; i < args.length; i++) {
            String[] point = args[i].split(",");
            double x = Double.parseDouble(point[0]);
            double y = Double.parseDouble(point[1]);
            class_339 widget = client.field_1755.childAt(x, y);
            client.field_1755.method_25402(x, y, 0);
            System.out.println("click " + args[i] + " -> " + (widget == null ? "nothing" : widget.method_25369()));
        }
        BufferedImage shown = new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
        screen.method_25394(new class_332(shown), 0, 0, 1f);
        ImageIO.write(shown, "png", new File("run/config.png"));

        System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.method_25440()));
        Path config = loader.getConfigDir().resolve("totemassist.json");
        System.out.println(Files.exists(config) ? Files.readString(config) : "no config file");
    }
}
