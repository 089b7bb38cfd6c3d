/*
 * Checks how the config file is seeded, read and rewritten across starts made through Game. A
 * missing file gets the three default alerts. The list keeps the file's order, while saves write
 * highest first. A broken file leaves the loaded alerts in place, an empty file clears them, and
 * autoswitch survives a restart.
 */
package com.talvoria.durabilitywarning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void firstStartSeedsThreeAlerts() throws Exception {
        Game.start(null);
        assertEquals(List.of("100", "50", "10"), Game.saved("hits"));
        assertEquals(List.of("orb", "levelup", "anvil"), Game.saved("sound"));
        // Four lines: the list header and three alerts.
        assertEquals(4, Game.play("/golpes list").size());
    }

    @Test
    void existingFileIsLoadedAndSavedHighestFirst() throws Exception {
        Game.start("{\"alerts\": [{\"hits\": 10, \"message\": \"a\", \"sound\": \"orb\"},"
                + " {\"hits\": 40, \"message\": \"b\", \"sound\": \"orb\"}]}");
        // Loaded alerts are listed in file order, 10 before 40.
        assertEquals(List.of("[chat] §6Lista de Durabilidad:", "[chat] §7- §a10", "[chat] §7- §a40"), Game.play("/golpes list"));
        Game.play("/golpes create 20 orb c");
        assertEquals(List.of("40", "20", "10"), Game.saved("hits"));
    }

    @Test
    void brokenFileKeepsTheAlertsAndEmptyFileClearsThem() throws Exception {
        Game.start(null);
        Game.start("{broken");
        // The three alerts of the previous start stay: header plus three lines.
        assertEquals(4, Game.play("/golpes list").size());
        Game.start("");
        assertEquals(List.of("[chat] §cNo hay alertas creadas."), Game.play("/golpes list"));
    }

    @Test
    void autoSwitchIsKeptAcrossRestarts() throws Exception {
        Game.start(null);
        Game.play("/golpes autoswitch on");
        Game.restart();
        // restart sets both static autoswitch fields to false, so ON here can only come from the
        // saved file.
        assertEquals("[chat] §7Autoswitch: §aON", Game.play("/golpes status").get(1));
    }
}
