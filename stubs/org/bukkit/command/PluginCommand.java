// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * A command that plugin.yml declares, run by the executor and completed by the tab completer that
 * the plug-in sets.
 */
public class PluginCommand extends Command {
    private final String usage;
    private volatile CommandExecutor executor;
    private volatile TabCompleter tabCompleter;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    /**
     * A command that has no executor or returns false answers with plugin.yml's usage.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission check here, and executor exceptions pass through unwrapped.
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done && usage != null) sender.sendMessage(usage.replace("<command>", label));
        return done;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter == null ? new ArrayList<>() : tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
