package com.talvoria.durabilitywarning;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/**
 * Starts the mod as the game stand-in does, plays typed lines and reads what the player saw.
 * Tests run in target/, so the config is target/run/config/durability-alerts.json.
 */
final class Game {
    static final Path CONFIG = Path.of("run", "config", "durability-alerts.json");

    private Game() {
    }

    /** Starts with this config file, or with none when null. */
    static void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (config == null) {
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, config);
        }
        restart();
    }

    /** Starts again on the file as it is, with the static fields as a new process has them. */
    static void restart() throws Exception {
        ConfigManager.autoSwitch = false;
        DurabilityWarningClient.autoSwitchEnabled = false;
        Main.start();
    }

    /** The lines shown while these lines were played. */
    static List<String> play(String... lines) {
        List<String> shown = class_310.method_1551().shown;
        int from = shown.size();
        for (String line : lines) {
            Main.handle(line);
        }
        return new ArrayList<>(shown.subList(from, shown.size()));
    }

    /** The values of this key in the config file, in file order. */
    static List<String> saved(String key) throws Exception {
        List<String> values = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"" + key + "\": \"?([^\",\\n]*)").matcher(Files.readString(CONFIG));
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }
}
