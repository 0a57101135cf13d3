// Stand-in for Fabric Loader: starts the stand-in client with the mod's mixins woven in by the real Mixin, and
// serves FabricLoader. Usage: Knot [--gameDir DIR]
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class Knot implements FabricLoader {
    public static final Knot INSTANCE = new Knot();

    private Path gameDir = Path.of("");
    private Mod mod;
    private ClassLoader gameLoader;

    @Override
    public Path getConfigDir() { return gameDir.resolve("config"); }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // A key absent from fabric.mod.json throws NullPointerException here; Fabric Loader
        // returns an empty list.
        for (String name : mod.entrypoints().get(key)) {
            try {
                // Every call builds new instances, where Fabric Loader creates one per entrypoint
                // and reuses it.
                entrypoints.add(type.cast(gameLoader.loadClass(name).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return entrypoints;
    }

    public static void main(String[] args) throws Exception {
        int gameDir = List.of(args).indexOf("--gameDir");
        if (gameDir >= 0) INSTANCE.gameDir = Path.of(args[gameDir + 1]);
        // Entrypoints and mixins are read only as plain strings; Fabric Loader also accepts object
        // entries, such as an adapter with a value.
        INSTANCE.mod = new Gson().fromJson(new String(bytes("fabric.mod.json"), StandardCharsets.UTF_8), Mod.class);

        MixinBootstrap.init();
        // Without the side, the configs' "client" mixins are skipped.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        INSTANCE.mod.mixins().forEach(Mixins::addConfiguration);
        Service service = (Service) MixinService.getService();
        // Added configs are applied only once the DEFAULT phase is reached.
        service.phases.accept(Phase.DEFAULT);
        IMixinTransformer transformer = service.transformer();

        INSTANCE.gameLoader = new ClassLoader(Knot.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.matches("(net\\.minecraft|net\\.fabricmc\\.fabric|com\\.l1x1)\\..*")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                try {
                    byte[] code = transformer.transformClassBytes(name, name, bytes(name.replace('.', '/') + ".class"));
                    return defineClass(name, code, 0, code.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        Thread.currentThread().setContextClassLoader(INSTANCE.gameLoader);
        // Fabric Loader starts the game through its main class; here the client is constructed and
        // its run method called directly.
        Object client = INSTANCE.gameLoader.loadClass("net.minecraft.class_310").getConstructor().newInstance();
        client.getClass().getMethod("method_1514").invoke(client);
    }

    /** The parts of fabric.mod.json used here. */
    private record Mod(Map<String, List<String>> entrypoints, List<String> mixins) {
    }

    private static byte[] bytes(String resource) throws IOException {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new FileNotFoundException(resource);
            return in.readAllBytes();
        }
    }

    /** Mixin's service: classes from the game loader, bytes from the class path. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        private IConsumer<Phase> phases;

        IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        @Override
        public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phases = phaseConsumer;
        }

        // The default logger drops everything, errors included.
        @Override
        protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, INSTANCE.gameLoader);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name.replace('.', '/') + ".class")).accept(node, readerFlags);
            return node;
        }

        public String getName() { return "Knot"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return Knot.class.getClassLoader().getResourceAsStream(name); }
        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
        public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, true, 0); }
    }

    /** Mixin's global properties, in a map. */
    public static final class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { put(key, value); }
        @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T fallback) { return (T) getOrDefault(key, fallback); }
        public String getPropertyString(IPropertyKey key, String fallback) { return containsKey(key) ? String.valueOf(get(key)) : fallback; }
    }
}
