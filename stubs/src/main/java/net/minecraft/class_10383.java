// Stand-in for a music choice with its volume (intermediary names); it is a music choice itself.
package net.minecraft;

public class class_10383 extends class_5195 {
    private final float volume;

    public class_10383(class_5195 music, float volume) {
        super(music.method_27279(), music.min(), music.max(), false);
        this.volume = volume;
    }

    @Override
    public String toString() {
        return super.toString() + " volume " + volume;
    }
}
