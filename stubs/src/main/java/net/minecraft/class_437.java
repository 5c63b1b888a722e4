// Stand-in for a screen (intermediary names).
package net.minecraft;

public class class_437 {
}
