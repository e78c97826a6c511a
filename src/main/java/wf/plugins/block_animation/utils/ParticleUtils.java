/*
 * Draws a cuboid's twelve edges as coloured dust particles: cuboidParticle samples each edge every
 * 1/particleStep blocks and passes each point to spawnParticle, which reads colour and size from
 * the same cuboid. Both points must be set, and p1 must not exceed p2 on any axis, or the loops
 * for that axis run zero times.
 */
package wf.plugins.block_animation.utils;

import org.bukkit.Color;
import org.bukkit.Particle;

import wf.plugins.block_animation.models.selector.SelectedCuboid;
import wf.plugins.block_animation.models.selector.SelectedPoint;

/**
 * The class contains the particle cuboid drawer.
 */
public class ParticleUtils {

    /**
     * Draw the cuboid particle with it's range and settings.
     * @param cuboid the cuboid.
     */
    public static void cuboidParticle(SelectedCuboid cuboid) {
        // Spacing between samples in blocks: the default step 3.7 gives about 0.27, and the corner
        // markers' step 8 gives 0.125.
        double sp = 1. / cuboid.getParticleStep();

        SelectedPoint p1 = cuboid.getP1();
        SelectedPoint p2 = cuboid.getP2();

        // x draw
        for (double x = p1.getX(); x < p2.getX(); x += sp) {
            // The first three loops climb from p1 and stop before p2, and the last three descend
            // from p2 and stop before p1, so each loop covers two of the twelve edges.
            spawnParticle(x, p1.getY(), p1.getZ(), cuboid);
            spawnParticle(x, p2.getY(), p1.getZ(), cuboid);
        }

        // y draw
        for (double y = p1.getY(); y < p2.getY(); y += sp) {
            spawnParticle(p1.getX(), y, p1.getZ(), cuboid);
            spawnParticle(p2.getX(), y, p1.getZ(), cuboid);
        }

        // z draw
        for (double z = p1.getZ(); z < p2.getZ(); z += sp) {
            spawnParticle(p1.getX(), p1.getY(), z, cuboid);
            spawnParticle(p2.getX(), p1.getY(), z, cuboid);
        }

        // x draw
        for (double x = p2.getX(); x > p1.getX(); x -= sp) {
            spawnParticle(x, p2.getY(), p2.getZ(), cuboid);
            spawnParticle(x, p1.getY(), p2.getZ(), cuboid);
        }

        // y draw
        for (double y = p2.getY(); y > p1.getY(); y -= sp) {
            spawnParticle(p2.getX(), y, p2.getZ(), cuboid);
            spawnParticle(p1.getX(), y, p2.getZ(), cuboid);
        }

        // z draw
        for (double z = p2.getZ(); z > p1.getZ(); z -= sp) {
            spawnParticle(p2.getX(), p2.getY(), z, cuboid);
            spawnParticle(p1.getX(), p2.getY(), z, cuboid);
        }
    }

    private static void spawnParticle(double x, double y, double z, SelectedCuboid cuboid) {
        // Particles appear in p1's world, and the java.awt colour is rebuilt as a Bukkit colour
        // because REDSTONE dust takes DustOptions.
        cuboid.getP1().getWorld().spawnParticle(
                Particle.REDSTONE,
                x, y, z,
                1,
                new Particle.DustOptions(
                        Color.fromRGB(
                                cuboid.getParticleColor().getRed(),
                                cuboid.getParticleColor().getGreen(),
                                cuboid.getParticleColor().getBlue()),
                        cuboid.getParticleSize())
        );
    }
}
