package tr.s42.inventorysearch;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_1703;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.client.main.Main;

/** Does the host's part for the tests through the example's own steps: the mod started once, a window, a world. */
final class Host {
    private static class_310 client;

    static synchronized class_310 start() {
        if (client == null) client = Main.start();
        return client;
    }

    /** The example's chest screen, set as the current one, with a slot for each name ("" an empty slot). */
    static class_465<class_1703> container(String... names) {
        class_465<class_1703> screen = Main.chest(List.of(names));
        start().method_1507(screen);
        return screen;
    }

    static void type(class_437 screen, String text) {
        text.codePoints().forEach(c -> screen.method_25400(new class_11905(c, 0)));
    }

    static void key(class_437 screen, int key, int mods) {
        screen.method_25404(new class_11908(key, 0, mods));
    }

    static String frame(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.toString();
    }

    /** Sends real key events to the client's window. */
    static void xdotool(String... keys) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool", "search", "--name", "^inventorysearch$", "windowfocus", "--sync"));
        command.addAll(List.of(keys));
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) throw new IllegalStateException("xdotool failed");
    }

    /** Ticks the client, 20 a second, until the condition holds or two seconds pass. */
    static boolean tickUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            client.tick();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
