// Stand-in for an options sub-screen (intermediary names): it holds an options list that the screen fills.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected class_353 field_51824 = new class_353();

    protected class_4667(class_437 parent, class_315 options, class_2561 title) {
    }

    /** Fills the options list. */
    public abstract void method_60325();

    public class_353 list() {
        return field_51824;
    }
}
