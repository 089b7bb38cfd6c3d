/*
 * Runs the /golpes client commands and checks each chat reply, the tab suggestions and the alerts
 * written back to the config file. Every test begins with no config file, so the counts and orders
 * below start from the three seeded alerts, 100, 50 and 10.
 */
package com.talvoria.durabilitywarning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {

    /**
     * Starting from a deleted file before each test keeps one test's created or destroyed alerts
     * out of the next.
     */
    @BeforeEach
    void start() throws Exception {
        Game.start(null);
    }

    @Test
    void helpListsTheCommands() {
        List<String> help = Game.play("/golpes help");
        // Ten lines: a header first, and the last one is the create example.
        assertEquals(10, help.size());
        assertEquals("[chat] §6Durability Alerts §7- Help", help.get(0));
        assertEquals("[chat] §7/golpes create 50 orb &c⚠ Solo quedan %d100 golpes", help.get(9));
    }

    @Test
    void statusShowsAutoSwitchAndAlertCount() {
        // The count 3 is the number of seeded alerts.
        assertEquals(List.of("[chat] §6Durability Alerts §7- Status", "[chat] §7Autoswitch: §cOFF",
                "[chat] §7Alertas activas: §e3"), Game.play("/golpes status"));
    }

    @Test
    void colorsListsCodesAndFormats() {
        List<String> colors = Game.play("/golpes colors");
        // 25 lines: a header, then the codes and formats, ending with &r.
        assertEquals(25, colors.size());
        assertEquals("[chat] §6Colores disponibles:", colors.get(0));
        assertEquals("[chat] &r Reset", colors.get(24));
    }

    @Test
    void autoSwitchOnAndOff() {
        // The reply comes first and status adds a header, so index 2 is the autoswitch line.
        List<String> on = Game.play("/golpes autoswitch on", "/golpes status");
        assertEquals("[chat] §aAutoSwitch activado.", on.get(0));
        assertEquals("[chat] §7Autoswitch: §aON", on.get(2));
        List<String> off = Game.play("/golpes autoswitch off", "/golpes status");
        assertEquals("[chat] §cAutoSwitch desactivado.", off.get(0));
        assertEquals("[chat] §7Autoswitch: §cOFF", off.get(2));
    }

    @Test
    void listShowsTheAlerts() {
        // Four lines: the header, then the seeded alerts, highest first.
        assertEquals(List.of("[chat] §6Lista de Durabilidad:", "[chat] §7- §a100", "[chat] §7- §a50", "[chat] §7- §a10"),
                Game.play("/golpes list"));
    }

    @Test
    void createSavesOneAlertPerHitsValue() throws Exception {
        // Once the hits are typed, completing the next word lists the four sounds.
        assertEquals(List.of("[suggest] levelup, anvil, orb, beacon"), Game.play("tab /golpes create 30 "));
        assertEquals(List.of("[chat] §aAlerta creada correctamente."), Game.play("/golpes create 30 anvil &cQuedan %dgolpes"));
        // Hits are the key: a second alert at 30 is refused whatever its sound or message.
        assertEquals(List.of("[chat] §cYa existe una alerta con ese valor."), Game.play("/golpes create 30 orb Otra"));
        // This text comes from IntegerArgumentType's minimum check, so hits below 1 are refused
        // before the command runs.
        assertTrue(Game.play("/golpes create 0 orb Cero").get(0).startsWith("[chat] The number must be at least 1"));
        // The file keeps hits highest first, so 30 lands between 50 and 10; index 2 of the alert
        // list holds its message as typed, with &c and %d unconverted.
        assertEquals(List.of("100", "50", "30", "10"), Game.saved("hits"));
        assertEquals("&cQuedan %dgolpes", ConfigManager.alerts.get(2).message);
    }

    @Test
    void destroyRemovesAndSuggestsTheExistingHits() throws Exception {
        // Completing the destroy argument offers the current hits.
        assertEquals(List.of("[suggest] 100, 50, 10"), Game.play("tab /golpes destroy "));
        // Removing 50 is written to the file at once.
        assertEquals(List.of("[chat] §aAlerta eliminada si existía."), Game.play("/golpes destroy 50"));
        assertEquals(List.of("100", "10"), Game.saved("hits"));
    }
}
