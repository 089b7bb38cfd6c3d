// Stand-in for the game client and its mod loader (Fabric Loader): loads the mods named in
// fabric.mod.json, gives them a client with a player and a 9-slot hotbar, and reads typed lines
// (chat commands, items, ticks, keys, screen clicks) from the console. See README for the lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7157;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Main {
    private static final Map<String, String> USAGE = Map.of(
            "give", "give <slot 0-8> <item> <maxDamage> [damage]",
            "select", "select <slot 0-8>",
            "damage", "damage <n>",
            "tick", "tick [n]",
            "key", "key <letter>",
            "click", "click <label> [n], a button of the open screen",
            "type", "type <n> <text>, a text field of the open screen",
            "scroll", "scroll <amount>, with a screen open");
    private static final String LINES = "/<command>, tab /<partial command>, give, select, damage, tick, key, click,"
            + " type, scroll or quit";

    private static class_310 client;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    /**
     * Unlike the game's entry point, which parses launch options and opens a window, this ignores
     * its arguments and reads lines from standard input until input ends or a line reads quit.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            handle(line);
        }
    }

    /** Starts the game from empty events: the mods' entrypoints, then the client, then the commands. */
    public static void start() throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        ClientCommandRegistrationCallback.EVENT.listeners().clear();
        KeyBindingHelper.REGISTERED.clear();
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                // Only a plain class name works here; Fabric Loader also accepts entrypoints that
                // name a method or field as Class::member, and those would not load.
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        client = new class_310();
        dispatcher = new CommandDispatcher<>();
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new class_7157());
        }
    }

    /** Does what one typed line asks, then draws the open screen. */
    public static void handle(String line) {
        String[] words = line.trim().split(" +");
        class_1661 inventory = client.field_1724.method_31548();
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new FabricClientCommandSource());
            } else if (line.startsWith("tab /")) {
                class_310.print("[suggest] " + String.join(", ",
                        dispatcher.getSuggestions(line.substring(5), new FabricClientCommandSource()).getList()));
            } else if (words[0].equals("give")) {
                class_1799 stack = new class_1799(class_1792.byName(words[2]), Integer.parseInt(words[3]),
                        words.length > 4 ? Integer.parseInt(words[4]) : 0);
                inventory.setStack(slot(words[1]), stack);
            } else if (words[0].equals("select")) {
                inventory.method_61496(slot(words[1]));
            } else if (words[0].equals("damage")) {
                client.field_1724.method_6047().addDamage(Integer.parseInt(words[1]));
            } else if (words[0].equals("tick")) {
                // Ticks happen only when asked for: "tick 5" fires the end-of-tick listeners five
                // times, where the game fires them twenty times a second.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
                }
            } else if (words[0].equals("key") && words[1].length() == 1) {
                // As in the game, key bindings get no presses while a screen is open.
                for (class_304 binding : KeyBindingHelper.REGISTERED) {
                    if (binding.getCode() == Character.toUpperCase(words[1].charAt(0)) && client.field_1755 == null) {
                        binding.press();
                    }
                }
            } else if (words[0].equals("click")) {
                int end = words.length;
                int n = end > 2 && words[end - 1].matches("\\d+") ? Integer.parseInt(words[--end]) : 1;
                String label = String.join(" ", Arrays.copyOfRange(words, 1, end));
                ((class_4185) child(widget -> widget instanceof class_4185 button
                        && button.getLabel().startsWith(label), n)).press();
            } else if (words[0].equals("type")) {
                ((class_342) child(widget -> widget instanceof class_342, Integer.parseInt(words[1])))
                        .setText(line.trim().split(" +", 3)[2]);
            } else if (words[0].equals("scroll")) {
                screen().method_25401(0, 0, 0, Double.parseDouble(words[1]));
            } else {
                class_310.print("usage: " + LINES);
            }
        } catch (CommandSyntaxException e) {
            class_310.print("[chat] " + e.getMessage());
        } catch (RuntimeException e) {
            class_310.print("usage: " + USAGE.getOrDefault(words[0], LINES));
        }
        if (client.field_1755 != null) {
            // The open screen is drawn once after each handled line, with the mouse at 0,0 and no
            // delta, where the game redraws it every frame.
            client.field_1755.method_25394(new class_332(), 0, 0, 0);
        }
    }

    private static int slot(String word) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("no hotbar slot " + slot);
        return slot;
    }

    private static class_437 screen() {
        return Objects.requireNonNull(client.field_1755, "no screen is open");
    }

    /** The n-th (from 1) widget of the open screen that passes the test. */
    private static class_339 child(Predicate<class_339> test, int n) {
        return screen().children().stream().filter(test).skip(n - 1).findFirst().orElseThrow();
    }
}
