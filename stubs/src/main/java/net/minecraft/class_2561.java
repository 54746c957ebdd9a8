// Stand-in for Minecraft's text: a literal string or a translation key resolved from the
// assets/*/lang/en_us.json files in the class path's folders.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2561 {
    private static Map<String, String> translations;

    private final String key;
    private final boolean literal;

    private class_2561(String key, boolean literal) {
        this.key = key;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, false);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, true);
    }

    public String getString() {
        return literal ? key : translations().getOrDefault(key, key);
    }

    /**
     * This stub loads every en_us.json once and caches the result, so the chosen language is
     * ignored, unlike Minecraft, whose translated text follows the selected language.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            try (Reader reader = Files.newBufferedReader(lang)) {
                                translations.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return translations;
    }
}
