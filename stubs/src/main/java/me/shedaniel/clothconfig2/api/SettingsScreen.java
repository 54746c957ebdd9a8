// Cloth Config replacement (the library is not served here): the settings screen. A text field a
// row; Tab moves the focus; Enter saves every row, runs the saving runnable and returns to the
// parent, unless a row does not parse; Escape returns without saving.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

class SettingsScreen extends class_437 {
    private final class_437 parent;
    private final Collection<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private final List<ConfigEntry<?>> entries = new ArrayList<>();
    private int focus;

    SettingsScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        for (ConfigCategory category : categories) entries.addAll(category.entries);
    }

    @Override
    protected void method_25426() {
        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry<?> entry = entries.get(i);
            String text = entry.text();
            entry.field = method_37063(new class_342(field_22793, field_22789 / 2, 50 + i * 25, 150, 20, entry.name));
            entry.field.method_1852(text);
            entry.field.method_25365(i == focus);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(field_22793, title.getString(), field_22789 / 2, 10, 0xFFFFFFFF);
        int x = 20;
        for (ConfigCategory category : categories) {
            context.method_25303(field_22793, category.name.getString(), x, 30, 0xFFFFFF55);
            x += 100;
        }
        for (int i = 0; i < entries.size(); i++) {
            ConfigEntry<?> entry = entries.get(i);
            context.method_25303(field_22793, entry.name.getString(), 20, 56 + i * 25, 0xFFFFFFFF);
            if (entry.nameProvider != null) showName(context, entry, 56 + i * 25);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private <T> void showName(class_332 context, ConfigEntry<T> entry, int y) {
        T value = entry.parsed();
        if (value != null) context.method_25303(field_22793, entry.nameProvider.apply(value).getString(), field_22789 / 2 + 160, y, 0xFFAAAAAA);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_TAB) {
            entries.get(focus).field.method_25365(false);
            focus = (focus + 1) % entries.size();
            entries.get(focus).field.method_25365(true);
            return true;
        }
        if (input.comp_4795() == GLFW.GLFW_KEY_ENTER) {
            save();
            return true;
        }
        return entries.get(focus).field.method_25404(input) || super.method_25404(input);
    }

    @Override
    public boolean method_25400(class_11905 input) {
        return entries.get(focus).field.method_25400(input);
    }

    /**
     * All savers are collected before any runs, so one row that does not parse leaves every value
     * unchanged, skips the saving runnable and keeps the screen open; Cloth Config instead
     * disables its save button while a row shows an error.
     */
    private void save() {
        List<Runnable> savers = new ArrayList<>();
        for (ConfigEntry<?> entry : entries) {
            Runnable saver = entry.saver();
            if (saver == null) return;
            savers.add(saver);
        }
        savers.forEach(Runnable::run);
        savingRunnable.run();
        method_25419();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
