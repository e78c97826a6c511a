package wf.plugins.block_animation.models.runnable.while_runnable;

/**
 * An interface to implements the runnable that will be executed by the
 * While runner.
 */
public interface WRunnable {
    void run(int tick);
}
