// Stand-in for Bukkit's FileConfiguration, kept in YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  final File file;
  final Map<String, Object> values = new LinkedHashMap<>(), defaults;
  boolean copyDefaults;

  public FileConfiguration(File file, Map<String, Object> defaults)
  {
    this.file = file;
    this.defaults = defaults;
    try (FileReader in = new FileReader(file)) { values.putAll(new Yaml().<Map<String, Object>>load(in)); }
    catch (IOException | NullPointerException e) {}
  }

  public String getString(String path)
  {
    // Only loaded values are read, whereas Bukkit's getString falls back to the defaults taken
    // from the jar's config.yml.
    Object value = get(values, path);
    return value != null ? value.toString() : null;
  }

  static Object get(Object node, String path)
  {
    for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    return node;
  }

  public FileConfiguration options() { return this; }
  public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

  public void save()
  {
    if (copyDefaults) defaults.forEach(values::putIfAbsent);
    try (FileWriter out = new FileWriter(file)) { new Yaml().dump(values, out); }
    catch (IOException e) { throw new RuntimeException(e); }
  }
}
