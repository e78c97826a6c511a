/*
 * Loads one language's message file from the languages folder and looks messages up by key.
 * loadLanguage must run first, since mess reads the config it sets.
 */
package wf.plugins.block_animation.configs;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import wf.plugins.block_animation.main.Main;

public class LanguageConfig {
    private static FileConfiguration config;
    private static File file;

    public static void loadLanguage (String language) {
        file = new File(Main.getPlugin().getDataFolder(), "languages/" + language + ".yml");
        if (!file.exists()) Main.getPlugin().saveResource("languages\\" + language + ".yml", true);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static String mess (String path) {
        String mess = config.getString(path);
        // A missing key yields a white placeholder naming the path instead of null, so callers can
        // always send the result.
        return mess == null ? ChatColor.WHITE + "Message \"" + path + "\" not found" :  mess;
    }
}
