package wf.plugins.block_animation.models.selector;

import org.bukkit.World;

/**
 * A selected block position in a world.
 */
public class SelectedPoint {
    private World world;
    private int x;
    private int y;
    private int z;

    public SelectedPoint(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Get the distance between two points.
     * @param p1 the first point.
     * @param p2 the second point.
     * @return the distance between the points, ignoring their worlds.
     */
    public static double getDistance(SelectedPoint p1, SelectedPoint p2) {
        int dx = p2.getX() - p1.getX();
        int dy = p2.getY() - p1.getY();
        int dz = p2.getZ() - p1.getZ();
        // Whole-block differences. For example, (0, 0, 0) to (3, 4, 0) gives 5.0, whatever the
        // worlds.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
