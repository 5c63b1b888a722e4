// Stand-in for the mod loader's class loader: defines the project's own classes with the mixins applied to them.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.spongepowered.asm.service.MixinService;

public class TransformingLoader extends ClassLoader {
    /** The host classes that hold Mixin's state; they stay with the parent, so there is one of each. */
    private static final Set<String> PARENT_ONLY = Set.of("host.Boot", "host.HostService", "host.HostProperties",
            "host.TransformingLoader", "host.HostProperties$Key");

    static {
        registerAsParallelCapable();
    }

    private final List<Path> roots = new ArrayList<>();

    public TransformingLoader(ClassLoader parent) {
        super("game", parent);
        try {
            for (URL url : Collections.list(parent.getResources(""))) {
                if (url.getProtocol().equals("file")) roots.add(Path.of(URI.create(url.toString())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                Path root = PARENT_ONLY.contains(name) ? null : rootOf(name);
                if (root == null) return super.loadClass(name, resolve);
                c = define(name, root);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private Path rootOf(String name) {
        String file = name.replace('.', '/') + ".class";
        for (Path root : roots) if (Files.isRegularFile(root.resolve(file))) return root;
        return null;
    }

    private Class<?> define(String name, Path root) throws ClassNotFoundException {
        try (InputStream in = Files.newInputStream(root.resolve(name.replace('.', '/') + ".class"))) {
            byte[] bytes = ((HostService) MixinService.getService()).transformer().transformClassBytes(name, name, in.readAllBytes());
            CodeSource source = new CodeSource(root.toUri().toURL(), (Certificate[]) null);
            return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(source, null, this, null));
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
