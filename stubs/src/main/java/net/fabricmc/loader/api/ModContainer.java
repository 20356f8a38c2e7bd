// Stand-in for Fabric Loader's mod container: a mod's fabric.mod.json and the folder that holds it.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ModContainer {
    public final JsonObject metadata;
    private final Path root;

    ModContainer(URL modJson) throws IOException, URISyntaxException {
        try (Reader in = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(in).getAsJsonObject();
        }
        // A mod inside a jar makes Path.of throw here; Fabric Loader reads mods from jars.
        root = Path.of(modJson.toURI()).getParent();
    }

    public Optional<Path> findPath(String file) {
        return Optional.of(root.resolve(file)).filter(Files::exists);
    }
}
