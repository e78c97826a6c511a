package wf.plugins.block_animation.models.runnable.tick_runnable;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tick runner is like the timer that will execute the runnable.run(tick) between
 * the delay parameter and for loop forever with period where (tick = the number of
 * the loop that the scheduler made).
 */
public class TickRunnable {
    private BukkitTask task;

    /**
     * Create the tick runner and automatically start it.
     * @param runnable the TRunnable will be executed many time between the period.
     * @param plugin the plugin you want to run the runnable.
     * @param period the period to execute the runnable.
     * @param delay will be executed firstly with delay.
     */
    public TickRunnable(TRunnable runnable, Plugin plugin, long period, long delay) {
        this.task = new BukkitRunnable() {
            int tick = 0;
            public void run() {
                // The runnable sees the tick before it is incremented, so the first run gets 0 and
                // run n gets n - 1.
                runnable.run(tick);
                tick++;
            }
        }.runTaskTimer(plugin, delay, period);
    }

    /**
     * Stop the tick runner.
     */
    public void stop() {
        if (task == null)
            return;
        // Cancelling twice is avoided by checking isCancelled first; stop can be called any number
        // of times.
        if (!task.isCancelled())
            task.cancel();
    }

    @Override
    public String toString() {
        return "TickRunnable{" +
                "task=" + task +
                '}';
    }
}
