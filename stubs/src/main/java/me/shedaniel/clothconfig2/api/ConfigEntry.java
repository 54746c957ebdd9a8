// Cloth Config replacement (the library is not served here): one settings row, which is also
// its own builder. It keeps its value as text in the row's text field.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_342;

public class ConfigEntry<T> {
    final class_2561 name;
    private final T value;
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private Consumer<T> saveConsumer = newValue -> { };
    Function<T, class_2561> nameProvider;
    class_342 field;

    ConfigEntry(class_2561 name, T value, Function<String, T> parser, Function<T, String> formatter) {
        this.name = name;
        this.value = value;
        this.parser = parser;
        this.formatter = formatter;
    }

    /** The default serves Cloth's reset button, which this replacement does not draw. */
    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> setEnumNameProvider(Function<T, class_2561> nameProvider) {
        this.nameProvider = nameProvider;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    String text() {
        return field == null ? formatter.apply(value) : field.method_1882();
    }

    /** The value the text stands for, or null when it does not parse. */
    T parsed() {
        try {
            return parser.apply(text().trim());
        } catch (RuntimeException notParsed) {
            return null;
        }
    }

    /** Hands the parsed value to the save consumer, or returns null when it does not parse. */
    Runnable saver() {
        T parsed = parsed();
        return parsed == null ? null : () -> saveConsumer.accept(parsed);
    }
}
