/*
 * Four flags that Animation.start reads to choose looping, direction and block replacement.
 */
package wf.plugins.block_animation.models.animation.settings;

public interface AnimationSettings {

    boolean isInfinity();

    boolean isReverse();

    boolean isReversePostEnd();

    boolean isReplaceBlocks();

}
