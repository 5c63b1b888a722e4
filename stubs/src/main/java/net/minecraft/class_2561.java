// Stand-in for a text (intermediary names): a translation key with arguments, or a literal, rendered through the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** Translations by key, filled from the mods' lang files by the host. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;
    private final boolean literal;

    private class_2561(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], false);
    }

    public static class_2561 method_30163(String text) {
        return new class_2561(text, new Object[0], true);
    }

    public String getString() {
        return literal ? key : String.format(LANGUAGE.getOrDefault(key, key), args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
