// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

/**
 * Runs the server's tasks one tick at a time; tasks may be added from any thread.
 */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    /**
     * A delay of 0 runs the task at the next tick.
     */
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    public synchronized void tick() {
        currentTick++;
        for (BukkitTask task : tasks) {
            if (task.isCancelled() || task.nextTick > currentTick) continue;
            // Negative period: repeats every tick here, but runs once in Bukkit.
            task.nextTick = currentTick + task.period;
            task.runnable.run();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : tasks)
            if (task.owner == plugin) task.cancel();
    }
}
