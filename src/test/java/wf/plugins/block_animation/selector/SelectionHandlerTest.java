/*
 * Sends wand clicks as events through StandInServer and checks which clicks are cancelled and
 * select points, how the cuboid stored under the player's name is normalized, and how often its
 * outline particles appear.
 */
package wf.plugins.block_animation.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import wf.plugins.block_animation.StandInServer;
import wf.plugins.block_animation.models.selector.SelectedCuboid;

class SelectionHandlerTest {
    @TempDir
    File folder;

    private static List<Integer> points(SelectedCuboid cuboid) {
        return List.of(cuboid.getP1().getX(), cuboid.getP1().getY(), cuboid.getP1().getZ(),
                cuboid.getP2().getX(), cuboid.getP2().getY(), cuboid.getP2().getZ());
    }

    @Test
    void wandClicksSelectANormalizedCuboidWhoseOutlineIsDrawnEvery5Ticks() throws Exception {
        StandInServer server = new StandInServer(folder);
        // With no selection yet, a tick spawns no particles.
        assertEquals(0, server.tick(1));
        assertTrue(server.click(Action.LEFT_CLICK_BLOCK, Material.BLAZE_ROD, 10, 64, 10).isCancelled());
        assertTrue(server.click(Action.RIGHT_CLICK_BLOCK, Material.BLAZE_ROD, 12, 65, 11).isCancelled());
        SelectedCuboid cuboid = SelectorManager.getSelectors().get("Steve");
        // point 2 takes the far corner of the clicked block
        assertEquals(List.of(10, 64, 10, 13, 66, 12), points(cuboid));
        // The outline runs on a five-tick cycle: no particles in the next four ticks, some on the
        // fifth.
        assertEquals(0, server.tick(4));
        assertTrue(server.tick(1) > 0);

        // clicked past point 2, both clicked blocks stay inside
        server.click(Action.LEFT_CLICK_BLOCK, Material.BLAZE_ROD, 14, 64, 10);
        // Point 1 moves to x 14, past point 2's far corner at x 13; the cuboid becomes x 12 to 15,
        // so the blocks clicked at 12 and 14 both lie inside.
        assertEquals(List.of(12, 64, 10, 15, 66, 12), points(cuboid));
    }

    @Test
    void clicksWithoutTheWandSelectNothing() throws Exception {
        StandInServer server = new StandInServer(folder);
        assertFalse(server.click(Action.LEFT_CLICK_BLOCK, Material.STONE, 10, 64, 10).isCancelled());
        // A click with no item at all is ignored too, not only a click with some other item.
        assertFalse(server.click(Action.RIGHT_CLICK_BLOCK, null, 12, 65, 11).isCancelled());
        assertNull(SelectorManager.getSelectors().get("Steve"));
    }
}
