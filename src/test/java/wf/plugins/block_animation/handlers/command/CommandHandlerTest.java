/*
 * Drives /animation end to end through StandInServer as the player Steve. Each reply is checked
 * against the message from the current language file, built the same way CommandHandler builds it.
 * recordDoor records a two-frame model from a 3 by 2 by 2 cuboid, and assertPlaysDoor checks that
 * model as played from 0 64 0, so several tests share one recording and one expected result. The
 * other tests cover stopping and unsetting, the language switch, keeping animations across a
 * restart, tab completion and each refusal.
 */
package wf.plugins.block_animation.handlers.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wf.plugins.block_animation.StandInServer;
import wf.plugins.block_animation.configs.LanguageConfig;
import wf.plugins.block_animation.selector.SelectorManager;

class CommandHandlerTest {
    @TempDir
    File folder;

    /**
     * Builds a reply exactly as CommandHandler.answer does, so the assertions follow whichever
     * language is loaded.
     */
    private static String mess(String key, String name) {
        return LanguageConfig.mess(key).replace("%name%", name);
    }

    /**
     * Records the model "door" from the cuboid 10 64 10 to 12 65 11: frame 0, then frame 5 with
     * the stairs moved up and turned; blocks just outside the cuboid are not recorded.
     */
    private static void recordDoor(StandInServer server) throws Exception {
        server.place(10, 64, 10, "stone");
        server.place(11, 64, 10, "oak_stairs[facing=north]");
        server.place(12, 65, 11, "glass");
        // Dirt one step beyond the cuboid in x, y and z (at x 13, y 66 and z 12) must not end up
        // in the recording.
        server.place(13, 64, 10, "dirt");
        server.place(10, 66, 10, "dirt");
        server.place(10, 64, 12, "dirt");
        server.select(10, 64, 10, 12, 65, 11);
        assertEquals(mess("model_created", "door"), server.run("animation create door"));
        assertEquals(mess("frame_saved", "0"), server.run("animation frame 0"));
        // For frame 5 the stairs move up one block and turn east; assertPlaysDoor expects the old
        // stairs cell to be air at tick 5.
        server.place(11, 64, 10, "air");
        server.place(11, 65, 10, "oak_stairs[facing=east]");
        server.run("animation frame 5");
        // A wand click at 0 64 0 makes it the new main point, so animations set afterwards are
        // placed from 0 64 0, as assertPlaysDoor expects.
        server.click(Action.LEFT_CLICK_BLOCK, Material.BLAZE_ROD, 0, 64, 0);
    }

    /**
     * Checks the frames of "door" as played from 0 64 0: tick 0 at once, tick 5 five ticks later.
     */
    private static void assertPlaysDoor(StandInServer server) {
        // One tick draws frame 0. Offsets are taken from the frame's corner at 10 64 10, so the
        // stone at 10 64 10 shows at 0 64 0 and the glass at 12 65 11 shows at 2 65 1.
        server.tick(1);
        assertEquals("minecraft:stone", server.blockAt(0, 64, 0));
        assertEquals("minecraft:oak_stairs[facing=north]", server.blockAt(1, 64, 0));
        assertEquals("minecraft:glass", server.blockAt(2, 65, 1));
        for (int[] outside : new int[][] {{3, 64, 0}, {0, 66, 0}, {0, 64, 2}})
            assertEquals("minecraft:air", server.blockAt(outside[0], outside[1], outside[2]));
        // After four more ticks, five in all, frame 0 still shows; the next tick brings frame 5.
        server.tick(4);
        assertEquals("minecraft:oak_stairs[facing=north]", server.blockAt(1, 64, 0));
        server.tick(1);
        assertEquals("minecraft:air", server.blockAt(1, 64, 0));
        assertEquals("minecraft:oak_stairs[facing=east]", server.blockAt(1, 65, 0));
    }

    @Test
    void recordsPlacesAndPlays() throws Exception {
        StandInServer server = new StandInServer(folder);
        recordDoor(server);
        // With facing north the recorded layout plays unturned, which is what assertPlaysDoor
        // checks.
        assertEquals(mess("animation_set", "d1"), server.run("animation set door d1 north"));
        assertEquals(mess("animation_started", "d1"), server.run("animation start d1"));
        assertPlaysDoor(server);

        // with nothing selected, the animation is placed at the player's block
        SelectorManager.getSelectors().clear();
        // The location 20.5, 70, 20.5 floors to block 20 70 20, where the stone of offset 0 0 0 is
        // expected.
        server.steve.teleport(new Location(server.world, 20.5, 70, 20.5));
        server.run("animation set door d2 east");
        server.run("animation start d2");
        server.tick(1);
        assertEquals("minecraft:stone", server.blockAt(20, 70, 20));

        // no frame is drawn in a chunk that isn't loaded
        server.run("animation stop d1");
        // d1 was stopped, so its blocks were cleared; with Steve far away, starting d1 again must
        // leave 0 64 0 as air.
        server.steve.teleport(new Location(server.world, 1000, 64, 1000));
        server.run("animation start d1");
        server.tick(1);
        assertEquals("minecraft:air", server.blockAt(0, 64, 0));
    }

    @Test
    void stopsAndUnsets() throws Exception {
        StandInServer server = new StandInServer(folder);
        recordDoor(server);
        server.run("animation set door d1 north");
        server.run("animation start d1");
        server.tick(1);
        // Stopping a running animation clears what it drew, checked at 0 64 0.
        assertEquals(mess("animation_stopped", "d1"), server.run("animation stop d1"));
        assertEquals("minecraft:air", server.blockAt(0, 64, 0));
        server.run("animation start d1");
        server.tick(1);
        // unset on a running animation also clears its blocks and drops the name, so a later start
        // is refused.
        assertEquals(mess("animation_unset", "d1"), server.run("animation unset d1"));
        assertEquals("minecraft:air", server.blockAt(0, 64, 0));
        assertEquals(mess("unknown_animation", "d1"), server.run("animation start d1"));
    }

    @Test
    void switchesAndKeepsTheLanguage() throws Exception {
        StandInServer server = new StandInServer(folder);
        // The switch answers in Spanish at once, and the replies after it stay in Spanish.
        assertEquals("El idioma ahora es español.", server.run("animation language es"));
        assertEquals("No hay ningún modelo llamado x.", server.run("animation load x"));
        assertEquals("es", YamlConfiguration.loadConfiguration(new File(server.dataFolder, "config.yml")).getString("language"));
        server.stop();
        // A new server on the same folder reads the saved language back.
        assertEquals("No hay ningún modelo llamado x.", new StandInServer(folder).run("animation load x"));
    }

    @Test
    void animationsLastAcrossARestart() throws Exception {
        StandInServer server = new StandInServer(folder);
        recordDoor(server);
        server.run("animation set door d1 north");
        // A model with no frames must also last across the restart.
        server.run("animation create empty");
        // Stopping writes animations.yml, which the next lines edit.
        server.stop();
        // a block the server can't read is left out, and the rest still loads
        File animations = new File(server.dataFolder, "animations.yml");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(animations);
        saved.set("animations.door.frames.0.blocks.9.type", "NOT_A_BLOCK");
        saved.save(animations);

        // The restarted server starts with empty managers, so d1 and empty can only come from the
        // saved file.
        StandInServer restarted = new StandInServer(folder);
        restarted.run("animation start d1");
        assertPlaysDoor(restarted);
        assertEquals(mess("model_loaded", "empty"), restarted.run("animation load empty"));
    }

    @Test
    void completesTheTypedWord() throws Exception {
        StandInServer server = new StandInServer(folder);
        recordDoor(server);
        server.run("animation set door d1 north");
        // Suggestions keep the order of SUB_COMMANDS and match by prefix, so unset is not offered
        // for s.
        assertEquals(List.of("set", "start", "stop"), server.tab("s"));
        assertEquals(List.of("door"), server.tab("set", "d"));
        // An empty last word matches every name.
        assertEquals(List.of("d1"), server.tab("unset", ""));
        assertEquals(List.of("en", "es"), server.tab("language", ""));
        assertEquals(List.of("NORTH"), server.tab("set", "door", "d2", "n"));
        // frame has no list of its own, so nothing is offered.
        assertEquals(List.of(), server.tab("frame", ""));
    }

    @Test
    void refusesWhatItCannotDo() throws Exception {
        StandInServer server = new StandInServer(folder);
        List<String> said = new ArrayList<>();
        // A bare CommandSender is not a Player, so create is refused before its argument is used.
        CommandSender console = new CommandSender() {
            public String getName() {
                return "CONSOLE";
            }

            public void sendMessage(String message) {
                said.add(message);
            }
        };
        server.server.dispatchCommand(console, "animation create door");
        assertEquals(List.of(mess("only_players", "create")), said);
        // An unknown sub-command or too few arguments (set needs four) gives the usage line with
        // the typed label.
        for (String line : List.of("animation", "animation fly door", "animation start", "animation set door d1"))
            assertEquals(mess("usage", "animation"), server.run(line), line);

        // Before any create there is no loaded model; after create there is one but no selection,
        // because this test never clicks.
        assertEquals(mess("no_loaded_model", "0"), server.run("animation frame 0"));
        server.run("animation create door");
        assertEquals(mess("model_exists", "door"), server.run("animation create door"));
        assertEquals(mess("no_selection", "0"), server.run("animation frame 0"));
        // A tick that is not a number is refused before the selection check, so x gets
        // invalid_tick even with nothing selected.
        assertEquals(mess("invalid_tick", "x"), server.run("animation frame x"));
        assertEquals(mess("unknown_model", "nothing"), server.run("animation load nothing"));
        assertEquals(mess("unknown_model", "nothing"), server.run("animation set nothing d1 north"));
        assertEquals(mess("unknown_facing", "up"), server.run("animation set door d1 up"));
        for (String sub : List.of("start", "stop", "unset"))
            assertEquals(mess("unknown_animation", "d1"), server.run("animation " + sub + " d1"));
        assertEquals(mess("unknown_language", "fr"), server.run("animation language fr"));
    }
}
