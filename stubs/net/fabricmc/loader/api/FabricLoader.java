// Stand-in for Fabric Loader's FabricLoader, served by the stand-in launcher Knot.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.Knot;

public interface FabricLoader {
    static FabricLoader getInstance() { return Knot.INSTANCE; }

    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
