/*
 * Returns shared static flags, so every instance reports the same values, and assigning a field
 * changes them for all instances, including running animations, which read three of the four flags
 * on each tick.
 */
package wf.plugins.block_animation.models.animation.settings;

public class DefaultAnimationSettings implements AnimationSettings {

    public static boolean infinity = false;
    public static boolean reverse = false;
    public static boolean reversePostEnd = true;
    public static boolean replaceBlocks = true;

    @Override
    public boolean isInfinity() {
        return infinity;
    }

    @Override
    public boolean isReverse() {
        return reverse;
    }

    @Override
    public boolean isReversePostEnd() {
        return reversePostEnd;
    }

    @Override
    public boolean isReplaceBlocks() {
        return replaceBlocks;
    }
}
