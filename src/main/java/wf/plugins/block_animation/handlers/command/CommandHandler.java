/*
 * Parses /animation and hands each sub-command to AnimationManager, SelectorManager, Config or
 * LanguageConfig, and every path ends in one message from the language file. onCommand checks in a
 * fixed order: first a known sub-command and enough arguments, then player-only sub-commands, then
 * the lookups of each sub-command, so the first failed check decides the reply. create and load
 * bind a model to the sender's name, and frame reads that binding back. onTabComplete offers names
 * from the same maps, filtered by the word being typed.
 */
package wf.plugins.block_animation.handlers.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import wf.plugins.block_animation.animation.AnimationManager;
import wf.plugins.block_animation.configs.Config;
import wf.plugins.block_animation.configs.LanguageConfig;
import wf.plugins.block_animation.models.animation.Animation;
import wf.plugins.block_animation.models.animation.AnimationModel;
import wf.plugins.block_animation.models.animation.Facing;
import wf.plugins.block_animation.selector.SelectorManager;

/**
 * Executor and tab completer of /animation. The plug-in sets two instances, so this keeps no
 * state of its own: the models and placed animations are AnimationManager's, the selections
 * SelectorManager's.
 */
public class CommandHandler implements CommandExecutor, TabCompleter {
    /**
     * The order of this list is the order of the tab suggestions: typing s offers set, start and
     * stop.
     */
    private static final List<String> SUB_COMMANDS = Arrays.asList("create", "load", "frame", "set", "start", "stop", "unset", "language");
    /**
     * Sub-commands that work on the sender's selection or recording, so only a player can run them.
     */
    private static final List<String> PLAYER_COMMANDS = Arrays.asList("create", "load", "frame", "set");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the sub-command is empty, fails the check below and gets the usage
        // line; lowercasing lets START work as start.
        String sub = args.length == 0 ? "" : args[0].toLowerCase();
        // set takes a model, a name and a facing; every other sub-command takes one name.
        if (!SUB_COMMANDS.contains(sub) || args.length < (sub.equals("set") ? 4 : 2))
            return answer(sender, "usage", label);
        // This runs after the argument count, so a console that types a bare create still gets the
        // usage line; the casts to Player below depend on this check.
        if (PLAYER_COMMANDS.contains(sub) && !(sender instanceof Player))
            return answer(sender, "only_players", sub);

        // For frame this argument is the tick, not a name.
        String name = args[1];
        HashMap<String, AnimationModel> models = AnimationManager.getAllAnimations();
        switch (sub) {
            case "create":
                if (models.containsKey(name)) return answer(sender, "model_exists", name);
                // Adding to this map is how the model is stored; the tests find it again with
                // load, even after a restart.
                models.put(name, new AnimationModel(name));
                // The model is loaded under the sender's name, so frame can record into it at once
                // without a separate load.
                AnimationManager.loadAnimation(sender.getName(), name);
                return answer(sender, "model_created", name);
            case "load":
                if (!models.containsKey(name)) return answer(sender, "unknown_model", name);
                AnimationManager.loadAnimation(sender.getName(), name);
                return answer(sender, "model_loaded", name);
            case "frame":
                return frame((Player) sender, name);
            case "set":
                if (!models.containsKey(name)) return answer(sender, "unknown_model", name);
                // An unknown facing such as up gives null, and it is refused before anything is
                // placed.
                Facing facing = Facing.ofString(args[3]);
                if (facing == null) return answer(sender, "unknown_facing", args[3]);
                // The arguments go in a different order from the command line: facing, model, then
                // the new animation's name.
                AnimationManager.setAnimation((Player) sender, facing, name, args[2]);
                return answer(sender, "animation_set", args[2]);
            case "language":
                if (!Config.getAvailableLanguages().contains(name)) return answer(sender, "unknown_language", name);
                // The choice is written to config.yml so it survives a restart, and the messages
                // are reloaded before answering, so the confirmation already comes in the new
                // language.
                Config.config.set("language", name);
                Config.save();
                LanguageConfig.loadLanguage(name);
                return answer(sender, "language_changed", name);
            default:
                // start, stop and unset work on a placed animation.
                Animation animation = AnimationManager.getInstalledAnimations().get(name);
                if (animation == null) return answer(sender, "unknown_animation", name);
                if (sub.equals("start")) {
                    AnimationManager.startAnimation(name, null);
                    return answer(sender, "animation_started", name);
                }
                // unset stops the animation before removing it, as stop does; the tests show its
                // blocks turn back to air in both cases.
                animation.stop();
                if (sub.equals("stop")) return answer(sender, "animation_stopped", name);
                AnimationManager.unsetAnimation(name);
                return answer(sender, "animation_unset", name);
        }
    }

    /**
     * Records the player's selection as the frame for the given tick of the player's loaded model.
     */
    private boolean frame(Player player, String tick) {
        // The pattern allows only an optional minus sign and digits, so x or 1.5 is refused. A bad
        // tick is reported before a missing model or a missing selection.
        if (!tick.matches("-?\\d+")) return answer(player, "invalid_tick", tick);
        // The model comes from create or load and is keyed by the player's name.
        if (AnimationManager.getLoadedAnimations().get(player.getName()) == null) return answer(player, "no_loaded_model", tick);
        if (!SelectorManager.isFullSelected(player.getName())) return answer(player, "no_selection", tick);
        AnimationManager.frame(player, Integer.parseInt(tick));
        return answer(player, "frame_saved", tick);
    }

    /**
     * Sends the message under the given key, with %name% replaced by the given value.
     * @return always true, so the server never adds its own usage line.
     */
    private boolean answer(CommandSender sender, String key, String name) {
        // Every message gets the %name% value the caller chose; for frame that value is the typed
        // tick.
        sender.sendMessage(LanguageConfig.mess(key).replace("%name%", name));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        String sub = args[0].toLowerCase();
        if (args.length == 1) options.addAll(SUB_COMMANDS);
        else if (args.length == 2 && (sub.equals("load") || sub.equals("set"))) options.addAll(AnimationManager.getAllAnimations().keySet());
        else if (args.length == 2 && (sub.equals("start") || sub.equals("stop") || sub.equals("unset"))) options.addAll(AnimationManager.getInstalledAnimations().keySet());
        else if (args.length == 2 && sub.equals("language")) options.addAll(Config.getAvailableLanguages());
        else if (args.length == 4 && sub.equals("set")) options.addAll(Arrays.asList(Facing.getAllFacings()));
        // Matching uses the last word, and both sides are lowercased, so with set door d2 n the
        // facings narrow to NORTH; cases with no list, such as frame, give an empty list.
        String typed = args[args.length - 1].toLowerCase();
        options.removeIf(option -> !option.toLowerCase().startsWith(typed));
        return options;
    }
}
