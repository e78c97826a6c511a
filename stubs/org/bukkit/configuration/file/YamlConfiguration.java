// Stand-in of the Bukkit API (stubs/): only what BlockAnimation calls; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /**
     * A file that is missing or can't be read gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            // Malformed YAML throws here; Bukkit logs it and returns an empty configuration.
            Object data = new Yaml().load(reader);
            if (data instanceof Map) return new YamlConfiguration(withStringKeys((Map<?, ?>) data));
        } catch (IOException e) {
            // left empty, as the server does with a file it can't read
        }
        return new YamlConfiguration(new LinkedHashMap<>());
    }

    /**
     * Keys are read back as strings, so a frame index 0 is found under the path "0".
     */
    private static Map<String, Object> withStringKeys(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value));
        return map;
    }
}
