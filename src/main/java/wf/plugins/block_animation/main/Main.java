/*
 * Bukkit plugin entry point: on enable it keeps static references to itself and its logger,
 * registers the selection listener, then loads configs, selectors and animations on a separate
 * thread before setting up the animation command. On disable it saves animations if loading has
 * finished and stops every installed animation.
 */
package wf.plugins.block_animation.main;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import wf.plugins.block_animation.animation.AnimationManager;
import wf.plugins.block_animation.configs.AnimationConfig;
import wf.plugins.block_animation.configs.Config;
import wf.plugins.block_animation.handlers.command.CommandHandler;
import wf.plugins.block_animation.models.animation.Animation;
import wf.plugins.block_animation.selector.SelectionHandler;
import wf.plugins.block_animation.selector.SelectorManager;

public final class Main extends JavaPlugin {

    /**
     * Set in onEnable; getPlugin returns null before that.
     */
    private static Plugin plugin;
    private static JavaPlugin javaPlugin;
    private static Logger logger;

    @Override
    public void onEnable() {
        plugin = this;
        javaPlugin = this;
        logger = getLogger();

        Bukkit.getPluginManager().registerEvents(new SelectionHandler(), this);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                logger.info(ChatColor.GOLD + "Loading configs and animations!");
                // The four init calls run in this order on the loading thread, after onEnable has
                // already returned.
                Config.init();
                AnimationConfig.init();
                SelectorManager.init();
                AnimationManager.init();
                logger.info(ChatColor.GREEN + "Successfully loaded configs and animations!");
                // The command gets its executor and tab completer only after every init call above
                // has returned, so none is set here until loading finishes.
                javaPlugin.getCommand("animation").setExecutor(new CommandHandler());
                javaPlugin.getCommand("animation").setTabCompleter(new CommandHandler());
            }
        });
        thread.start();
    }

    @Override
    public void onDisable() {
        // Saving is skipped if loading has not completed, but every animation currently installed
        // is still stopped.
        if (AnimationManager.isLoaded()) AnimationManager.saveAllAnimations();
        for (Animation animation : AnimationManager.getInstalledAnimations().values()) {
            animation.stop();
        }
    }

    public static Plugin getPlugin() {
        return plugin;
    }

}
