// Stand-in for an identifier (intermediary names): namespace and path.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 of(String id) {
        int colon = id.indexOf(':');
        return new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12836() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
