package com.talvoria.durabilitywarning;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE =
            FabricLoader.getInstance().getConfigDir()
                    .resolve("durability-alerts.json").toFile();

    public static List<AlertData> alerts = new ArrayList<>();

    public static boolean autoSwitch = false;

    /** The file's shape: {"autoSwitch": false, "alerts": [ ... ]}. */
    private static class Saved {
        boolean autoSwitch;
        List<AlertData> alerts;
    }

    public static void load() {

        // With no config file yet, three default alerts are seeded and written out, so the file
        // exists from then on.
        if (!FILE.exists()) {
            alerts.clear();

            alerts.add(new AlertData(100, "&b⚠ QUEDAN 100 GOLPES ⚠", "orb"));
            alerts.add(new AlertData(50, "&e⚠ QUEDAN 50 GOLPES ⚠", "levelup"));
            alerts.add(new AlertData(10, "&c⚠ QUEDAN 10 GOLPES ⚠", "anvil"));

            save();
            return;
        }

        // If reading or parsing throws, the list and autoSwitch are left untouched, and the file is
        // moved aside to durability-alerts.json.broken so that a later save does not overwrite it.
        // A file that parses to null, such as an empty one, clears the list instead.
        try (Reader reader = new FileReader(FILE, StandardCharsets.UTF_8)) {
            Saved loaded = GSON.fromJson(reader, Saved.class);
            alerts.clear();
            if (loaded != null) {
                if (loaded.alerts != null) {
                    alerts.addAll(loaded.alerts);
                }
                autoSwitch = loaded.autoSwitch;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FILE.renameTo(new File(FILE.getPath() + ".broken"));
        }
    }

    public static void save() {
        // Sorts the shared list in place, highest hits first, before writing. For example, adding
        // 30 to [100, 50, 10] gives [100, 50, 30, 10]. Positions held by callers change after
        // every save.
        alerts.sort((a, b) -> Integer.compare(b.hits, a.hits));

        Saved saved = new Saved();
        saved.autoSwitch = autoSwitch;
        saved.alerts = alerts;

        try (FileWriter writer = new FileWriter(FILE, StandardCharsets.UTF_8)) {
            GSON.toJson(saved, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
