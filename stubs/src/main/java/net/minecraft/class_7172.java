// Stand-in for an option (intermediary names): a value that can be set, a change callback and a label from its text getter.
package net.minecraft;

import java.util.function.Consumer;

public class class_7172<T> {
    private final String key;
    private final class_7303<T> valueText;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, class_7277<T> tooltip, class_7303<T> valueText, class_7178<T> callbacks,
                      T initial, Consumer<T> changeCallback) {
        this.key = key;
        this.valueText = valueText;
        this.changeCallback = changeCallback;
        this.value = initial;
    }

    public static <T> class_7277<T> method_42399() {
        return value -> null;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        changeCallback.accept(value);
    }

    /** The label a slider shows: option name and value text. */
    public String label() {
        class_2561 name = class_2561.method_43471(key);
        return name.getString() + ": " + valueText.toString(name, value).getString();
    }

    /** Tooltip factory. */
    public interface class_7277<T> {
        Object apply(T value);
    }

    /** Value text getter. */
    public interface class_7303<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    /** Value callbacks. */
    public interface class_7178<T> {
    }

    /** Integer slider callbacks over a range. */
    public record class_7174(int minInclusive, int maxInclusive) implements class_7178<Integer> {
    }
}
