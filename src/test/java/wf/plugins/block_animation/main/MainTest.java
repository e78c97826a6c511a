/*
 * Checks the plug-in's life cycle through StandInServer. Enabling copies the bundled config, the
 * English language file and the animations file into the data folder. Disabling stops each placed
 * animation and saves both models and placements, and a scheduled save runs every 6000 ticks. The
 * last test shows that files already in the data folder are kept, not overwritten.
 */
package wf.plugins.block_animation.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wf.plugins.block_animation.StandInServer;

class MainTest {
    @TempDir
    File folder;

    @Test
    void startCopiesTheBundledFilesAndStopSavesAndClearsEveryAnimation() throws Exception {
        StandInServer server = new StandInServer(folder);
        for (String name : List.of("config.yml", "languages/en.yml", "animations.yml"))
            assertTrue(new File(server.dataFolder, name).isFile(), name);
        server.place(10, 64, 10, "stone");
        server.select(10, 64, 10, 10, 64, 10);
        server.run("animation create door");
        server.run("animation frame 0");
        server.select(0, 64, 0, 0, 64, 0);
        server.run("animation set door d1 east");
        server.run("animation start d1");
        server.tick(1);
        assertEquals("minecraft:stone", server.blockAt(0, 64, 0));

        server.stop();
        // Disabling clears the block that d1 drew and writes the placement and the model's frames;
        // block 0 is the single stone.
        assertEquals("minecraft:air", server.blockAt(0, 64, 0));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(server.dataFolder, "animations.yml"));
        assertEquals("door", saved.getString("installed_animations.d1.name"));
        assertEquals("STONE", saved.getString("animations.door.frames.0.blocks.0.type"));
    }

    @Test
    void autosavesEvery6000Ticks() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.run("animation create door");
        File animations = new File(server.dataFolder, "animations.yml");
        server.tick(5999);
        // After 5999 ticks the new model is still only in memory; the 6000th tick writes it.
        assertFalse(YamlConfiguration.loadConfiguration(animations).contains("animations.door"));
        server.tick(1);
        assertTrue(YamlConfiguration.loadConfiguration(animations).contains("animations.door"));
    }

    @Test
    void keepsTheFilesAlreadyInTheDataFolder() throws Exception {
        File config = new File(folder, "plugins/BlockAnimation/config.yml");
        config.getParentFile().mkdirs();
        // A Spanish config written before the first start must survive enabling, so the usage line
        // comes out in Spanish.
        Files.writeString(config.toPath(), "language: es\navailable_languages: [en, es]\n");
        StandInServer server = new StandInServer(folder);
        assertTrue(server.run("animation").startsWith("Uso: /animation"));
    }
}
