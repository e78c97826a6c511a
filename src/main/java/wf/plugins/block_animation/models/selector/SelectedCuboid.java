package wf.plugins.block_animation.models.selector;

import java.awt.Color;
import java.util.Random;

import org.bukkit.World;

import wf.plugins.block_animation.utils.ParticleUtils;

/**
 * The class shows the model for the selected cuboid
 * and will be used to draw the particle cuboid with user particle settings.
 */
public class SelectedCuboid {
    private SelectedPoint p1;
    private SelectedPoint p2;
    /**
     * Each new cuboid starts with its own random colour, so players' outlines tend to differ.
     */
    private Color particleColor = randomColor();
    /**
     * Cuboids whose point distance exceeds this value are not drawn as a whole, only their corner
     * markers.
     */
    private double maxParticleSize = 50;
    /**
     * Particles per block along each edge; 3.7 gives a spacing of about 0.27 blocks.
     */
    private double particleStep = 3.7;
    private float particleSize = 1.2f;

    public SelectedCuboid() {
    }

    public SelectedCuboid(SelectedPoint p1) {
        this.p1 = p1;
    }

    public SelectedCuboid(SelectedPoint p1, SelectedPoint p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    public SelectedCuboid(SelectedPoint p1, SelectedPoint p2, Color particleColor) {
        this.p1 = p1;
        this.p2 = p2;
        this.particleColor = particleColor;
    }

    public SelectedCuboid(SelectedPoint p1, SelectedPoint p2, Color particleColor, double maxParticleSize) {
        this.p1 = p1;
        this.p2 = p2;
        this.particleColor = particleColor;
        this.maxParticleSize = maxParticleSize;
    }

    public SelectedCuboid(SelectedPoint p1, SelectedPoint p2, Color particleColor, double maxParticleSize, double particleStep) {
        this.p1 = p1;
        this.p2 = p2;
        this.particleColor = particleColor;
        this.maxParticleSize = maxParticleSize;
        this.particleStep = particleStep;
    }

    public SelectedCuboid(SelectedPoint p1, SelectedPoint p2, Color particleColor, double maxParticleSize, double particleStep, float particleSize) {
        this.p1 = p1;
        this.p2 = p2;
        this.particleColor = particleColor;
        this.maxParticleSize = maxParticleSize;
        this.particleStep = particleStep;
        this.particleSize = particleSize;
    }

    /**
     * Draw the cuboid particle.
     */
    public void drawParticle() {
        // Each set point gets a one-block red (p1) or green (p2) marker with step 8, drawn even
        // before both points exist. The p1 marker grows toward +1 and the p2 marker toward -1, so
        // both sit inside the selected corner blocks.
        if (p1 != null)
            ParticleUtils.cuboidParticle(new SelectedCuboid(p1, new SelectedPoint(p1.getWorld(), p1.getX() + 1, p1.getY() + 1, p1.getZ() + 1), Color.RED, 0, 8));

        if (p2 != null)
            ParticleUtils.cuboidParticle(new SelectedCuboid(new SelectedPoint(p2.getWorld(), p2.getX() - 1, p2.getY() - 1, p2.getZ() - 1), p2, Color.GREEN, 0, 8));

        if (isFull()) {
            // A cross-world pair gives Double.MAX_VALUE here, so it is never drawn.
            if (distance() > maxParticleSize)
                return;
            ParticleUtils.cuboidParticle(this);
        }
    }

    /**
     * Sort the points for the cuboid where (x1, y1, z1) < (x2, y2, z2).
     */
    public void normalizePoints() {
        // With a point missing there is nothing to order, so the call is a no-op.
        if (!isFull())
            return;

        // p2 is the far corner, one block past its block, so both blocks stay inside either way
        // find the less point
        int x1 = Math.min(p1.getX(), p2.getX() - 1);
        int y1 = Math.min(p1.getY(), p2.getY() - 1);
        int z1 = Math.min(p1.getZ(), p2.getZ() - 1);

        // find the greater point
        int x2 = Math.max(p1.getX() + 1, p2.getX());
        int y2 = Math.max(p1.getY() + 1, p2.getY());
        int z2 = Math.max(p1.getZ() + 1, p2.getZ());

        // set the new points
        p1.setX(x1);
        p1.setY(y1);
        p1.setZ(z1);
        p2.setX(x2);
        p2.setY(y2);
        p2.setZ(z2);
    }

    /**
     * Set a random color for the particle.
     */
    public void setRandomColor() {
        this.particleColor = randomColor();
    }

    /**
     * Get the random color.
     * @return the random generated color.
     */
    private static Color randomColor() {
        Random random = new Random();
        // nextInt(255) yields 0 to 254, so a channel never reaches full 255.
        return new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }

    /**
     * Set the passed point as a new point in the cuboid.
     * @param point the new selected point.
     */
    public void setDoublePoint(SelectedPoint point) {
        // Only the first free slot is filled; once both points are set, further points are
        // ignored.
        if (this.p1 == null) {
            this.p1 = point;
            normalizePoints();
            return;
        } else if (this.p2 == null) {
            this.p2 = point;
            normalizePoints();
            return;
        } else {
            return;
        }
    }

    /**
     * Check if the cuboid is full selected (the cuboid p1, p2 are all set).
     * @return true for full selected and false otherwise.
     */
    public boolean isFull() {
        return this.p1 != null && this.p2 != null;
    }

    /**
     * Get the single selected point.
     * @return the selected point for the cuboid.
     */
    public SelectedPoint getOwnPoint() {
        // Returns p1 when set, otherwise p2; null only when neither point is set.
        return this.p1 == null ? this.p2 : this.p1;
    }

    /**
     * Get the distance between the cuboid's points.
     * @return the distance between cuboid's points.
     */
    public double distance() {
        // Requires both points to be set, otherwise this throws a NullPointerException.
        if (!p1.getWorld().equals(p2.getWorld()))
            return Double.MAX_VALUE;
        return SelectedPoint.getDistance(p1, p2);
    }

    /**
     * Get the p1 of the cuboid.
     * @return the p1 of the cuboid.
     */
    public SelectedPoint getP1() {
        return p1;
    }

    /**
     * Set the p1 for the cuboid.
     * @param p1 the point you want to set for the p1 point in the cuboid.
     */
    public void setP1(SelectedPoint p1) {
        this.p1 = p1;
    }

    /**
     * Get the p2 of the cuboid.
     * @return the point for the cuboid's point 2.
     */
    public SelectedPoint getP2() {
        return p2;
    }

    /**
     * Set the point2 for the cuboid.
     * @param p2 the point you want to for the cuboid's point 2.
     */
    public void setP2(SelectedPoint p2) {
        this.p2 = p2;
    }

    /**
     * Get the particle color.
     * @return the particle color.
     */
    public Color getParticleColor() {
        return particleColor;
    }

    /**
     * Set the particle color.
     * @param particleColor the particle color you want to set.
     */
    public void setParticleColor(Color particleColor) {
        this.particleColor = particleColor;
    }

    /**
     * Get the particle max size.
     * @return the max particle size.
     */
    public double getMaxParticleSize() {
        return maxParticleSize;
    }

    /**
     * Set the max particle size.
     * @param maxParticleSize the max particle size you want to set.
     */
    public void setMaxParticleSize(double maxParticleSize) {
        this.maxParticleSize = maxParticleSize;
    }

    /**
     * Get the particle size.
     * @return the particle size.
     */
    public float getParticleSize() {
        return particleSize;
    }

    /**
     * Set the particle size for the cuboid particle.
     * @param particleSize the particle size you want to set.
     */
    public void setParticleSize(float particleSize) {
        this.particleSize = particleSize;
    }

    /**
     * Get the particle step.
     * @return the value of th particle step.
     */
    public double getParticleStep() {
        return particleStep;
    }

    /**
     * Set the particle step.
     * @param particleStep the particle step you want to set.
     */
    public void setParticleStep(double particleStep) {
        this.particleStep = particleStep;
    }

    /**
     * Get the world of this cuboid.
     * @return the world of this cuboid.
     */
    public World getWorld() {
        // Throws a NullPointerException if neither point is set.
        return getOwnPoint().getWorld();
    }

    @Override
    public String toString() {
        return "SelectedCuboid{" +
                "p1=" + p1 +
                ", p2=" + p2 +
                ", particleColor=" + particleColor +
                ", maxParticleSize=" + maxParticleSize +
                ", particleStep=" + particleStep +
                ", particleSize=" + particleSize +
                '}';
    }
}
