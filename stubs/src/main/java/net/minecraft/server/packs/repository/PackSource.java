// Stand-in for where a pack comes from (official names).
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    public static final PackSource BUILT_IN = new PackSource("built-in");
}
