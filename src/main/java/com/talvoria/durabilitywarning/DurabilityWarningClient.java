/*
 * Runs a client-side durability watcher: a handler registered for the end of each client tick
 * polls a key binding on every tick. On every fifth tick it compares the held item's remaining
 * hits (method_7936 minus method_7919) with the value stored on the previous check. When the count
 * falls across a threshold stored in ConfigManager.alerts, triggerCustomAlert shows that alert's
 * message with the count filled in and plays its sound; when it falls across 5 with autoswitch on,
 * switchHotbarSlot picks another hotbar slot. The /golpes client commands list, add and remove
 * alerts and toggle autoswitch, saving through ConfigManager after each change, and they share
 * ConfigManager.alerts and the static autoSwitchEnabled flag with the tick handler.
 */
package com.talvoria.durabilitywarning;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DurabilityWarningClient implements ClientModInitializer {

    /**
     * Remaining hits seen on the previous check, or -1 when there is no usable baseline; a
     * crossing is detected only when this is above a threshold and the new reading is at or below
     * it.
     */
    private int lastRemaining = -1;
    /**
     * Stack and slot from the previous check; the tick handler compares the current ones against
     * these and, on any difference, records a new baseline instead of alerting. Their starting
     * values are what the very first check compares against.
     */
    private class_1799 lastStack = class_1799.field_8037;
    private int lastSlot = -1;

    /**
     * Read by the tick handler on every check and written by the autoswitch commands, which also
     * copy the value into ConfigManager.autoSwitch so the two stay equal.
     */
    public static boolean autoSwitchEnabled = false;

    /**
     * Counts ticks since the last durability check; it is reset to 0 on every fifth tick, so the
     * check runs once per five ticks while key polling runs on every tick.
     */
    private int tickCounter = 0;

    /**
     * Assigned in onInitializeClient before the tick handler is registered, because that handler
     * calls method_1436 on it every tick.
     */
    private static class_304 OPEN_PANEL_KEY;

    /**
     * Names offered as tab suggestions for the sound argument of /golpes create; each has a
     * matching case in getSoundFromString, but the command itself accepts any single word.
     */
    private static final String[] AVAILABLE_SOUNDS = {
            "levelup",
            "anvil",
            "orb",
            "beacon"
    };

    @Override
    public void onInitializeClient() {

        // load() runs before autoSwitch is read, so the static flag starts from whatever value
        // load leaves there, and before any tick or command can use the alert list.
        ConfigManager.load();
        autoSwitchEnabled = ConfigManager.autoSwitch;

        registerCommands();

        OPEN_PANEL_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.durabilityalerts.panel",
                        GLFW.GLFW_KEY_K,
                        "Durability Alerts"
                )
        );

        // The key loop runs before the counter test, so the panel key is handled on every tick
        // even though durability is only checked every fifth one.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 keeps returning true, calling method_1507 with a new
            // DurabilityMenuScreen for each true result.
            while (OPEN_PANEL_KEY.method_1436()) {
                client.method_1507(new DurabilityMenuScreen());
            }
            tickCounter++;

            // Example: ticks 1 through 4 return here; on tick 5 the counter resets to 0 and the
            // check below runs, then the cycle repeats.
            if (tickCounter < 5) return;
            tickCounter = 0;

            // With no player there is nothing to inspect; returning here leaves all baseline
            // fields as they were.
            if (client.field_1724 == null) return;

            class_1799 stack = client.field_1724.method_6047();

            int slot = client.field_1724.method_31548().method_67532();

            // When method_7984 reports that the held stack and lastStack differ, or another hotbar
            // slot is selected, only a new baseline is recorded. Switching to an already worn item,
            // even one of the same type, therefore never counts as a crossing.
            if (!class_1799.method_7984(stack, lastStack) || slot != lastSlot) {
                // The baseline is computed before the method_7963 test, so for a stack where that
                // test is false the next check on the same stack still reaches that test and
                // resets lastRemaining to -1.
                lastRemaining = stack.method_7936() - stack.method_7919();
                lastStack = stack.method_7972();
                lastSlot = slot;
                return;
            }

            // Storing the -1 sentinel means a later reading on a stack that passes this test only
            // becomes a baseline and cannot fire an alert against a stale value.
            if (!stack.method_7963()) {
                lastRemaining = -1;
                return;
            }

            int max = stack.method_7936();
            int damage = stack.method_7919();
            int remaining = max - damage;

            // A -1 baseline is replaced by the current reading with no alert, so at least two
            // checks on the same stack and slot are needed before anything can fire.
            if (lastRemaining == -1) {
                lastRemaining = remaining;
                return;
            }

            // Alerts are tested in list order, and one check can fire several of them when the
            // count drops past more than one threshold between checks. Example: thresholds 50 and
            // 20, lastRemaining 52, remaining 18: both fire, in list order.
            for (AlertData alert : ConfigManager.alerts) {
                // Thresholds above the item's max are skipped, so an alert at 100 never applies to
                // an item whose max is 60.
                if (alert.hits <= max) {
                    // Fires only on the downward crossing. Example with hits 50: 52 to 49 fires;
                    // 50 to 49 does not, because lastRemaining is already at the threshold; 49 to
                    // 52 after a repair does not either.
                    if (lastRemaining > alert.hits && remaining <= alert.hits) {
                        triggerCustomAlert(client, alert, remaining);
                    }
                }
            }

            // The autoswitch threshold of 5 is fixed and separate from the alert list, so an alert
            // created with hits 5 fires in the same check as this block.
            if (autoSwitchEnabled) {
                // Same downward-crossing rule as the alerts. Example: 7 to 4 triggers the switch,
                // 5 to 4 does not.
                if (lastRemaining > 5 && remaining <= 5) {
                    client.field_1705.method_34004(class_2561.method_43470("§c⚠ LAST 5 HITS ⚠"));
                    client.field_1705.method_34001(5, 40, 15);

                    client.field_1705.method_34002(class_2561.method_43470("§aAutoSwitch Enabled"));

                    // The held stack is passed so switchHotbarSlot can compare method_7909 results
                    // against the worn item.
                    switchHotbarSlot(client, stack);
                }
            }

            // Only the path that reached the comparisons updates the count here; the early returns
            // above set their own value or leave it unchanged.
            lastRemaining = remaining;
        });
    }

    /**
     * Builds the /golpes command tree through the client command registration event; each branch
     * returns 1 when it succeeds, and create returns 0 when it refuses a duplicate.
     */
    private void registerCommands() {

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("golpes")

                                .then(ClientCommandManager.literal("help")
                                        .executes(context -> {
                                            context.getSource().sendFeedback(class_2561.method_43470("§6Durability Alerts §7- Help"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes list §8- Ver alertas activas"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes create <hits> <sound> <message>"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes destroy <hits>"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes colors §8- Ver colores disponibles"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes autoswitch <on/off> §8- Cambia automáticamente de herramienta"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes status §8- Ver estado del mod"));
                                            context.getSource().sendFeedback(class_2561.method_43470(" "));
                                            context.getSource().sendFeedback(class_2561.method_43470("§8Ejemplo:"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7/golpes create 50 orb &c⚠ Solo quedan %d100 golpes"));
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("status")
                                        .executes(context -> {
                                            // Reports the static flag, which is the value the tick
                                            // handler uses, rather than reading
                                            // ConfigManager.autoSwitch again.
                                            String autoSwitchState = autoSwitchEnabled ? "§aON" : "§cOFF";
                                            int alertCount = ConfigManager.alerts.size();
                                            context.getSource().sendFeedback(class_2561.method_43470("§6Durability Alerts §7- Status"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7Autoswitch: " + autoSwitchState));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7Alertas activas: §e" + alertCount));
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("colors")
                                        .executes(context -> {
                                            // Each sample line starts with the § code it
                                            // describes, so it is shown in that format; the & form
                                            // printed after it is what parseColoredText converts
                                            // in alert messages.
                                            context.getSource().sendFeedback(class_2561.method_43470("§6Colores disponibles:"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§0&0 Negro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§1&1 Azul oscuro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§2&2 Verde oscuro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§3&3 Aqua oscuro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§4&4 Rojo oscuro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§5&5 Morado"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§6&6 Dorado"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§7&7 Gris"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§8&8 Gris oscuro"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§9&9 Azul"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§a&a Verde"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§b&b Aqua"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§c&c Rojo"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§d&d Rosa"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§e&e Amarillo"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§f&f Blanco"));
                                            context.getSource().sendFeedback(class_2561.method_43470(" "));
                                            context.getSource().sendFeedback(class_2561.method_43470("§6Formatos:"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§l&l Negrita"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§o&o Italic"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§n&n Subrayado"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§m&m Tachado"));
                                            context.getSource().sendFeedback(class_2561.method_43470("§k&k Magic"));
                                            context.getSource().sendFeedback(class_2561.method_43470("&r Reset"));
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("autoswitch")
                                        .then(ClientCommandManager.literal("on")
                                                .executes(context -> {
                                                    // Sets both the static flag and the config field
                                                    // before saving, so the running session and the
                                                    // saved setting agree; the off branch below does the
                                                    // same with false.
                                                    autoSwitchEnabled = true;
                                                    ConfigManager.autoSwitch = true;
                                                    ConfigManager.save();
                                                    context.getSource().sendFeedback(class_2561.method_43470("§aAutoSwitch activado."));
                                                    return 1;
                                                })
                                        )
                                        .then(ClientCommandManager.literal("off")
                                                .executes(context -> {
                                                    autoSwitchEnabled = false;
                                                    ConfigManager.autoSwitch = false;
                                                    ConfigManager.save();
                                                    context.getSource().sendFeedback(class_2561.method_43470("§cAutoSwitch desactivado."));
                                                    return 1;
                                                })
                                        )
                                )

                                .then(ClientCommandManager.literal("list")
                                        .executes(context -> {
                                            // Only each alert's hits value is printed; its message
                                            // and sound are not shown.
                                            if (ConfigManager.alerts.isEmpty()) {
                                                context.getSource().sendFeedback(class_2561.method_43470("§cNo hay alertas creadas."));
                                            } else {
                                                context.getSource().sendFeedback(class_2561.method_43470("§6Lista de Durabilidad:"));
                                                for (AlertData alert : ConfigManager.alerts) {
                                                    context.getSource().sendFeedback(class_2561.method_43470("§7- §a" + alert.hits));
                                                }
                                            }
                                            return 1;
                                        })
                                )

                                .then(ClientCommandManager.literal("create")
                                        .then(ClientCommandManager.argument("hits", IntegerArgumentType.integer(1))
                                                .then(ClientCommandManager.argument("sound", StringArgumentType.word())
                                                        .suggests((context, builder) -> {
                                                            for (String s : AVAILABLE_SOUNDS) {
                                                                builder.suggest(s);
                                                            }
                                                            return builder.buildFuture();
                                                        })
                                                        .then(ClientCommandManager.argument("message", StringArgumentType.greedyString())
                                                                .executes(context -> {

                                                                    int hits = IntegerArgumentType.getInteger(context, "hits");
                                                                    String sound = StringArgumentType.getString(context, "sound");
                                                                    String message = StringArgumentType.getString(context, "message");

                                                                    // Thresholds are kept unique: a second alert with
                                                                    // the same hits value is refused with result 0, and
                                                                    // nothing is saved.
                                                                    for (AlertData alert : ConfigManager.alerts) {
                                                                        if (alert.hits == hits) {
                                                                            context.getSource().sendFeedback(class_2561.method_43470("§cYa existe una alerta con ese valor."));
                                                                            return 0;
                                                                        }
                                                                    }

                                                                    // The new alert is appended, so the tick handler
                                                                    // tests it after the existing ones; save() then
                                                                    // persists the whole list.
                                                                    ConfigManager.alerts.add(new AlertData(hits, message, sound));
                                                                    ConfigManager.save();

                                                                    context.getSource().sendFeedback(class_2561.method_43470("§aAlerta creada correctamente."));
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )

                                .then(ClientCommandManager.literal("destroy")
                                        .then(ClientCommandManager.argument("hits", IntegerArgumentType.integer(1))
                                                .suggests((context, builder) -> {
                                                    for (AlertData alert : ConfigManager.alerts) {
                                                        builder.suggest(alert.hits);
                                                    }
                                                    return builder.buildFuture();
                                                })
                                                .executes(context -> {
                                                    int hits = IntegerArgumentType.getInteger(context, "hits");

                                                    // removeIf deletes every alert with that value; save
                                                    // and the reply happen even when none matched, which
                                                    // is why the reply says the alert was removed if it
                                                    // existed.
                                                    ConfigManager.alerts.removeIf(alert -> alert.hits == hits);
                                                    ConfigManager.save();

                                                    context.getSource().sendFeedback(class_2561.method_43470("§aAlerta eliminada si existía."));
                                                    return 1;
                                                })
                                        )
                                )
                )
        );
    }

    /**
     * Called once for each crossed threshold from the tick handler. The message goes through
     * parseColoredText with the current remaining count and the sound name through
     * getSoundFromString; then the title, an empty subtitle and the timing are set on field_1705
     * before a fixed line is sent with method_1758.
     */
    private void triggerCustomAlert(class_310 client, AlertData alert, int remaining) {

        class_2561 text = parseColoredText(alert.message, remaining);
        class_3414 sound = getSoundFromString(alert.sound);

        client.field_1705.method_34004(text);
        client.field_1705.method_34002(class_2561.method_43473());
        client.field_1705.method_34001(5, 40, 15);

        client.field_1705.method_1758(
                class_2561.method_43470("§8Durability Alerts §7• §bNimbus"),
                false
        );

        // The sound is played only when field_1724 is present, with 1.0F for both float arguments.
        if (client.field_1724 != null) {
            client.field_1724.method_5783(sound, 1.0F, 1.0F);
        }
    }

    /**
     * Called only from the autoswitch block. It runs two passes over slots 0 to 8, skipping the
     * current slot and stopping at the first match; if neither pass finds one, the selection is
     * left as it is.
     */
    private void switchHotbarSlot(class_310 client, class_1799 currentStack) {

        if (client.field_1724 == null) return;

        class_1661 inv = client.field_1724.method_31548();

        int currentSlot = inv.method_67532();

        // 1️⃣ Buscar mismo tipo
        for (int i = 0; i < 9; i++) {

            if (i == currentSlot) continue;

            class_1799 stack = inv.method_5438(i);

            if (stack.method_7960()) continue;

            // First pass: a slot whose method_7909 result equals the worn stack's and that has
            // more than 5 remaining. Example: slots 2 and 6 hold the same item with 3 and 40 left;
            // slot 2 is passed over and slot 6 is chosen.
            if (stack.method_7909() == currentStack.method_7909()) {

                int remaining = stack.method_7936() - stack.method_7919();

                if (remaining > 5) {
                    inv.method_61496(i);
                    return;
                }
            }
        }

        // 2️⃣ Si no hay mismo tipo, buscar cualquier repuesto sano
        for (int i = 0; i < 9; i++) {

            if (i == currentSlot) continue;

            class_1799 stack = inv.method_5438(i);

            // The second pass takes the lowest slot that is empty by method_7960, fails
            // method_7963, or has more than 5 remaining, so an empty slot 1 is picked before a
            // healthy item in slot 4.
            if (stack.method_7960()) {
                inv.method_61496(i);
                return;
            }

            if (!stack.method_7963()) {
                inv.method_61496(i);
                return;
            }

            // Reached only for a stack that passed method_7963, so this uses the same remaining
            // formula as the tick handler.
            int remaining = stack.method_7936() - stack.method_7919();

            if (remaining > 5) {
                inv.method_61496(i);
                return;
            }
        }
    }

    /**
     * Turns an alert message into display text: the literal %dgolpes becomes the count, and then &
     * codes become § codes.
     */
    private class_2561 parseColoredText(String rawText, int remaining) {
        // Only the exact token %dgolpes is replaced. Example: "Quedan %dgolpes" with remaining 49
        // gives "Quedan 49".
        rawText = rawText.replace("%dgolpes", String.valueOf(remaining));
        // The character class matches 0-9, a-f, k-o and r, lowercase only. Example: "&c⚠ &lAlerta"
        // becomes "§c⚠ §lAlerta", while "&C" or "&z" are left as they are.
        rawText = rawText.replaceAll("&([0-9a-fk-or])", "§$1");
        return class_2561.method_43470(rawText);
    }

    private class_3414 getSoundFromString(String sound) {

        // Matching is case-insensitive through toLowerCase(), so "ORB" and "orb" select the same
        // field; any other name falls back to the same field as levelup.
        return switch (sound.toLowerCase()) {
            case "levelup" -> class_3417.field_14709;
            case "anvil" -> class_3417.field_14833;
            case "orb" -> class_3417.field_14627;
            case "beacon" -> class_3417.field_14703;
            default -> class_3417.field_14709;
        };
    }
}
