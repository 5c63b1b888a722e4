// Stand-in for a registry (official names), used here only as a key type.
package net.minecraft.core;

public interface Registry<T> {
}
