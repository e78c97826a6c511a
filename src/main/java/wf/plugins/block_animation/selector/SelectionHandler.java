package wf.plugins.block_animation.selector;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Turns the clicks of a player holding the wand (a blaze rod) on a block into selected points:
 * a left click selects the main point and a right click the second one.
 */
public class SelectionHandler implements Listener {
    /**
     * The wand that selects the cuboid's points.
     */
    private static final Material WAND = Material.BLAZE_ROD;

    /**
     * Handles a click; a click with the wand is cancelled, so the block is neither broken nor used.
     * @param event the player's click.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // An empty hand gives a null item.
        if (event.getItem() == null || event.getItem().getType() != WAND)
            return;
        // Clicks in the air and other actions fall through to the return below and are not
        // cancelled.
        if (event.getAction() == Action.LEFT_CLICK_BLOCK)
            SelectorManager.selectPoint(event.getPlayer(), event.getClickedBlock().getLocation(), true);
        else if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
            SelectorManager.selectPoint(event.getPlayer(), event.getClickedBlock().getLocation(), false);
        else
            return;
        // Only reached after a point was selected.
        event.setCancelled(true);
    }
}
