// Stand-in for an options list (intermediary names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_353 {
    public final List<class_7172<?>> options = new ArrayList<>();

    public void method_20406(class_7172<?> option) {
        options.add(option);
    }
}
