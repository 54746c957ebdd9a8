// The example: plays the host's part. It starts the mod's main entrypoints, opens the client's
// window in a world over a container whose slots hold the items named by the arguments
// (--config first opens the modmenu entrypoint's settings screen over it), then ticks 20 times a
// second, printing each rendered frame that differs from the last, until the window closes.
package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        boolean config = args.length > 0 && args[0].equals("--config");
        List<String> items = Arrays.asList(args).subList(config ? 1 : 0, args.length);
        class_310 client = start();
        class_437 container = chest(items);
        client.method_1507(container);
        if (config) {
            for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                client.method_1507(api.getModConfigScreenFactory().create(container));
            }
        }

        long window = client.method_22683().method_4490();
        String last = null;
        while (!glfwWindowShouldClose(window)) {
            client.tick();
            class_332 context = new class_332();
            double[] at = client.cursor();
            if (client.field_1755 != null) client.field_1755.method_25394(context, (int) at[0], (int) at[1], 0);
            String frame = context.toString();
            if (!frame.equals(last)) {
                System.out.println("--- " + (client.field_1755 == null ? "no screen" : client.field_1755.getClass().getSimpleName()) + "\n" + frame);
                System.out.flush();
                last = frame;
            }
            Thread.sleep(50);
        }
        glfwTerminate();
    }

    /** Starts the mod's main entrypoints, then opens the client's window in a world. */
    public static class_310 start() {
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
        class_310 client = class_310.method_1551();
        client.openWindow();
        client.field_1724 = new class_746();
        return client;
    }

    /** A chest screen with a slot for each item name, nine to a row. */
    public static class_465<class_1703> chest(List<String> items) {
        class_1703 handler = new class_1703();
        for (int i = 0; i < items.size(); i++) {
            handler.field_7761.add(new class_1735(new class_1799(items.get(i), 1), i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        return new class_465<>(handler, class_2561.method_43470("Chest"));
    }
}
