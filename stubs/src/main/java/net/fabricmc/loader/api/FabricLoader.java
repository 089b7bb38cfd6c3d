// Stand-in for Fabric Loader's FabricLoader: where the game keeps its mods' config files.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader(Path.of("run"));

    private final Path gameDir;

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game dir's config folder, created when missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
