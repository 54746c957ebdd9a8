// Cloth Config replacement (the library is not served here): makes the rows of each kind, each
// with the text form of its value and the parser back from it.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Integer> startIntField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, Integer::valueOf, String::valueOf);
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false: " + text);
        }, String::valueOf);
    }

    public <T extends Enum<T>> ConfigEntry<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        return new ConfigEntry<>(name, value, text -> Enum.valueOf(type, text), Enum::name);
    }

    public ConfigEntry<Integer> startColorField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, text -> {
            if (!text.matches("#[0-9A-Fa-f]{6}")) throw new IllegalArgumentException("not #RRGGBB: " + text);
            return Integer.parseInt(text.substring(1), 16);
        }, color -> String.format("#%06X", color));
    }
}
