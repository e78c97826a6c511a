/*
 * Each test writes its own config.yml before the server starts, then records a model of one or two
 * blocks and plays it under those settings.
 */
package wf.plugins.block_animation.models.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wf.plugins.block_animation.StandInServer;

/**
 * Playback with config.yml's default_animation_settings other than the bundled ones.
 */
class AnimationTest {
    @TempDir
    File folder;

    private StandInServer start(String settings) throws Exception {
        // This is the folder where StandInServer's plug-in keeps its config, so this file is found
        // and used in place of the bundled one.
        File config = new File(folder, "plugins/BlockAnimation/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "language: en\navailable_languages: [en]\ndefault_animation_settings: " + settings + "\n");
        return new StandInServer(folder);
    }

    @Test
    void infinityWithReversePostEndPlaysForthAndBack() throws Exception {
        StandInServer server = start("{infinity: true, reverse: false, reverse_post_end: true, replace_blocks: true}");
        server.place(10, 64, 10, "stone");
        server.select(10, 64, 10, 10, 64, 10);
        server.run("animation create m");
        server.run("animation frame 0");
        server.place(10, 64, 10, "dirt");
        server.run("animation frame 2");
        // The selection was not moved, so the animation plays over the recorded block at 10 64 10.
        server.run("animation set m a east");
        server.run("animation start a");
        server.tick(1);
        assertEquals("minecraft:stone", server.blockAt(10, 64, 10));
        // Frame 0 shows on the first tick and frame 2 shows two ticks later.
        server.tick(2);
        assertEquals("minecraft:dirt", server.blockAt(10, 64, 10));
        // past tick 2 it turns back to tick 0, then forth again
        server.tick(4);
        assertEquals("minecraft:stone", server.blockAt(10, 64, 10));
        server.tick(4);
        assertEquals("minecraft:dirt", server.blockAt(10, 64, 10));
    }

    @Test
    void withoutReplaceBlocksKeepsAndLeavesTheBlocksAlreadyThere() throws Exception {
        // With replace_blocks false, the glass already at 1 64 0 stays where frame 0 would put
        // stone, and stop clears only the stone the animation placed.
        StandInServer server = start("{infinity: false, reverse: false, reverse_post_end: true, replace_blocks: false}");
        server.place(10, 64, 10, "stone");
        server.place(11, 64, 10, "stone");
        server.select(10, 64, 10, 11, 64, 10);
        server.run("animation create m");
        server.run("animation frame 0");
        // Selecting 0 64 0 places the animation there, so its second block falls on the glass at 1
        // 64 0.
        server.select(0, 64, 0, 0, 64, 0);
        server.place(1, 64, 0, "glass");
        server.run("animation set m a east");
        server.run("animation start a");
        server.tick(1);
        assertEquals("minecraft:stone", server.blockAt(0, 64, 0));
        assertEquals("minecraft:glass", server.blockAt(1, 64, 0));
        server.run("animation stop a");
        assertEquals("minecraft:air", server.blockAt(0, 64, 0));
        assertEquals("minecraft:glass", server.blockAt(1, 64, 0));
    }
}
