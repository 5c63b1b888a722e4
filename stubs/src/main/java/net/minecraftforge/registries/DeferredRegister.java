// Stand-in for Forge's deferred register: entries bound for one registry under one mod id.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>();
    }
}
