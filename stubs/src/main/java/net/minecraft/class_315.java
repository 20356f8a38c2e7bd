// Stand-in for Minecraft's game options: the resource pack lists, read from and saved to options.txt in the
// working folder.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import com.google.gson.Gson;

public class class_315 {
    private static final Path FILE = Path.of("options.txt");
    private static final Gson GSON = new Gson();

    public List<String> field_1887;
    public List<String> field_1846;

    public class_315() {
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(FILE)) {
            saved.load(in);
        } catch (NoSuchFileException firstStart) {
            // No options saved yet: the defaults below stand.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        field_1887 = list(saved.getProperty("resourcePacks", "[\"vanilla\"]"));
        field_1846 = list(saved.getProperty("incompatibleResourcePacks", "[]"));
    }

    private static List<String> list(String json) {
        return new ArrayList<>(Arrays.asList(GSON.fromJson(json, String[].class)));
    }

    public void method_49598(class_3283 manager) {
        manager.setEnabled(field_1887);
    }

    public void method_1640() {
        try {
            // Only the two pack lists are written, so other entries in options.txt are lost;
            // Minecraft writes all of its options.
            Files.writeString(FILE, "resourcePacks:" + GSON.toJson(field_1887) + "\n"
                + "incompatibleResourcePacks:" + GSON.toJson(field_1846) + "\n");
        } catch (IOException e) {
            // Minecraft logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }
}
