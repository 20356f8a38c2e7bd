/*
 * Runs the whole client in a child JVM on each run call and compares the lines it prints with the
 * lines each feature should produce. The child starts host.Launch, reads the given commands from
 * standard input and prints what the game would show. The temporary folder is the child's working
 * folder, and every run call in one test shares it, so an options.txt saved by one run is read by
 * the next.
 */
package com.tallano.rawcod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in host as the README does, in a fresh folder, types commands and reads what it prints. */
class RawCodClientTest {
    private static final String PACKS_ON = "reload [vanilla, rawcodflashbang:cod_world]";
    private static final String PACKS_OFF = "reload [vanilla]";
    private static final String FLASH = "fill 0,0 to 1920,1080 ffffffff";
    /**
     * The cod texture is a 994-pixel square centred on the 1920x1080 screen: (1920 - 994) / 2 =
     * 463 and (1080 - 994) / 2 = 43.
     */
    private static final String COD = "texture minecraft:textures/item/cod.png 994x994 at 463,43";

    @TempDir
    Path folder;

    private List<String> run(String... commands) throws Exception {
        // Both paths are relative to the test JVM's working folder, so the build must already have
        // compiled target/classes and written the dependency class path to target/classpath; trim
        // drops that file's trailing newline.
        String classPath = Path.of("target/classes").toAbsolutePath() + File.pathSeparator
            + Files.readString(Path.of("target/classpath")).trim();
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", classPath, "host.Launch").directory(folder.toFile()).redirectErrorStream(true).start();
        // Closing standard input after all commands are written gives the host end of input; the
        // commands go in at once, not in step with its output.
        try (OutputStream in = host.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading all output before waitFor keeps the child from stalling on a full output pipe.
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        // Mixin's console logging shares this merged stream, so its lines are removed before the
        // exact list comparisons.
        return out.lines().filter(line -> !line.contains("[mixin/")).toList();
    }

    private String options() throws Exception {
        return Files.readString(folder.resolve("options.txt"));
    }

    @Test
    void startRegistersTheKeyBindings() throws Exception {
        assertEquals(List.of("Raw Cod Flashbang", "  Toggle all cod visuals", "  Toggle item cods", "  Toggle flashbang",
            "  Toggle block cods", "  Toggle entity cods"), run("controls"));
    }

    @Test
    void firstTickEnablesTheBlockPackAndSavesIt() throws Exception {
        assertEquals(List.of(PACKS_ON), run("tick", "tick"));
        assertTrue(options().contains("\"rawcodflashbang:cod_world\""), options());
    }

    @Test
    void toggleAllVisuals() throws Exception {
        // In the Java string, \\ is a single backslash key. Turning everything off reloads without
        // the block pack before the action bar shows, and the flashbang setting stays ON.
        assertEquals(List.of(PACKS_ON, PACKS_OFF,
            "action bar: All cod visuals disabled | Items OFF | Blocks OFF | Entities OFF | Flash ON"),
            run("tick", "key \\", "tick"));
    }

    @Test
    void toggleItemCods() throws Exception {
        // The key is pressed before the first tick, yet the reload prints first, so the tick
        // handles the pack before the toggle. With item cods off, the stone keeps its own name and
        // model.
        assertEquals(List.of(PACKS_ON, "action bar: Item cods disabled | Items OFF | Blocks ON | Entities ON | Flash ON",
            "name stone", "model minecraft:stone"), run("key [", "tick", "hold stone", "name", "model"));
    }

    @Test
    void toggleFlashbang() throws Exception {
        // The HUD draws nothing, so disabling the flashbang also ends the flash that use had
        // started.
        assertEquals(List.of(PACKS_ON, "action bar: Flashbang disabled | Items ON | Blocks ON | Entities ON | Flash OFF"),
            run("hold stone", "use", "key ]", "tick", "hud"));
    }

    @Test
    void toggleBlockCods() throws Exception {
        assertEquals(List.of(PACKS_ON, PACKS_OFF,
            "action bar: Block cods disabled | Items ON | Blocks OFF | Entities ON | Flash ON"), run("tick", "key ;", "tick"));
        assertTrue(!options().contains("cod_world"), options());
    }

    @Test
    void toggleEntityCods() throws Exception {
        assertEquals(List.of(PACKS_ON, "action bar: Entity cods disabled | Items ON | Blocks ON | Entities OFF | Flash ON",
            "entity zombie at 0.000,0.000,0.000 scale 1.000", "block entity chest at 1.000,64.000,1.000 scale 1.000"),
            run("key '", "tick", "entity zombie 0.6 1.95", "blockentity chest 1 64 1"));
    }

    @Test
    void usingAnItemFlashes() throws Exception {
        assertEquals(List.of(FLASH, COD), run("hold stone", "use", "hud"));
    }

    @Test
    void itemCodsRenameAndRemodelStacks() throws Exception {
        assertEquals(List.of("name Raw Cod", "model minecraft:cod"), run("hold stone", "name", "model"));
    }

    @Test
    void entityCodsAreSizedToTheEntity() throws Exception {
        // The cod sits half the entity's height above its position, 1.95 / 2 = 0.975, so the
        // zombie at 3,0,-2 gives 3.000,0.975,-2.000.
        assertEquals(List.of("item minecraft:cod at 0.000,0.975,0.000 scale 5.362", "item minecraft:cod at 3.000,0.975,-2.000 scale 5.362"),
            run("entity zombie 0.6 1.95", "entity zombie 0.6 1.95 3 0 -2"));
    }

    @Test
    void blockEntityCodsSitAtTheBlockCentre() throws Exception {
        assertEquals(List.of("item minecraft:cod at 1.500,64.500,1.500 scale 2.500"), run("blockentity chest 1 64 1"));
    }

    @Test
    void toggleAllTurnsAllOnUnlessAllAreOnAndCutsTheFlash() throws Exception {
        // The first \\ turns all on because item cods were off, and it prints no reload because
        // block cods never changed; the empty HUD shows it also ended the flash. The second \\
        // finds all on and turns all off.
        assertEquals(List.of(PACKS_ON, "action bar: Item cods disabled | Items OFF | Blocks ON | Entities ON | Flash ON",
            "action bar: All cod visuals enabled | Items ON | Blocks ON | Entities ON | Flash ON", PACKS_OFF,
            "action bar: All cod visuals disabled | Items OFF | Blocks OFF | Entities OFF | Flash ON"),
            run("key [", "tick", "hold stone", "use", "key \\", "tick", "hud", "key \\", "tick"));
    }

    @Test
    void twoPressesInOneTickToggleTwice() throws Exception {
        // Both presses are counted before the tick, and the tick uses them one at a time, so the
        // flashbang goes off and back on; the flash started by use stays gone.
        assertEquals(List.of(PACKS_ON, "action bar: Flashbang disabled | Items ON | Blocks ON | Entities ON | Flash OFF",
            "action bar: Flashbang enabled | Items ON | Blocks ON | Entities ON | Flash ON"),
            run("hold stone", "use", "key ]", "key ]", "tick", "hud"));
    }

    @Test
    void theBlockPackReloadsOnlyWhenItsStateChanges() throws Exception {
        assertEquals(List.of(PACKS_ON), run("tick"));
        assertEquals(List.of(), run("tick"));
        assertEquals(List.of(PACKS_OFF, "action bar: Block cods disabled | Items ON | Blocks OFF | Entities ON | Flash ON"),
            run("key ;", "tick"));
        // Only the pack list is kept between runs, not the block toggle, so a fresh start turns
        // block cods on again and re-enables the pack that the third run saved without it.
        assertEquals(List.of(PACKS_ON), run("tick"));
    }

    @Test
    void theFlashFadesOverTenTicksThenStops() throws Exception {
        // After nine ticks the fill is partly transparent while the cod is still drawn, and after
        // the tenth the HUD draws nothing. PACKS_ON comes from the first of those ticks.
        assertEquals(List.of(FLASH, COD, PACKS_ON, "fill 0,0 to 1920,1080 6bffffff", COD),
            run("hold stone", "use", "hud", "tick 9", "hud", "tick", "hud"));
    }

    @Test
    void everyActionWithAStackFlashes() throws Exception {
        // Ten ticks after each action let the previous flash end. Reload and cod lines are mixed
        // in, so only the seven fills are counted.
        List<String> out = run("hold stone", "use-block", "hud", "tick 10", "use-entity", "hud", "tick 10",
            "use-entity-at", "hud", "tick 10", "attack", "hud", "tick 10", "mine", "hud", "tick 10", "break", "hud",
            "tick 10", "eat", "hud");
        assertEquals(7, out.stream().filter(FLASH::equals).count(), String.join("\n", out));
    }

    @Test
    void noFlashWithAnEmptyHand() throws Exception {
        assertEquals(List.of(), run("hold air", "use", "eat", "hud"));
    }

    @Test
    void entityCodScaleIsClampedAtBothEnds() throws Exception {
        // A 0.2-block bat gets the lowest scale, 1.750, and a 4-block ghast the highest, 6.000;
        // each height is still halved, to 0.1 and 2.0.
        assertEquals(List.of("item minecraft:cod at 0.000,0.100,0.000 scale 1.750",
            "item minecraft:cod at 0.000,2.000,0.000 scale 6.000"), run("entity bat 0.2 0.2", "entity ghast 4 4"));
    }

    @Test
    void emptyStacksKeepTheirNameAndModel() throws Exception {
        // Air counts as an empty stack, so it is neither renamed nor remodelled, even with item
        // cods on.
        assertEquals(List.of("name air", "model minecraft:air"), run("hold air", "name", "model"));
    }
}
