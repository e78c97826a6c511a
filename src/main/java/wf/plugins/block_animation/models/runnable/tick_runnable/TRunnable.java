package wf.plugins.block_animation.models.runnable.tick_runnable;

/**
 * An interface to implements the runnable that will be executed by the
 * tick runner and the execution is made many time for the plugin lifecycle
 * like the timer.
 */
public interface TRunnable {
    /**
     * The tick passed in counts calls made so far, starting at 0 for the first call.
     */
    void run(int tick);
}
