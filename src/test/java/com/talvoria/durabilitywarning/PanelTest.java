/*
 * Drives the durability panel, opened with the K key, through clicks, field input and scroll
 * steps, and reads back the screens, buttons and fills drawn. The main view leads to a create view
 * and a list view. The create view checks the hits field for numbers and for an existing alert.
 * The list view shows five alert rows at a time, scrolls, deletes and goes back. The config file
 * is checked after each change made in the panel.
 */
package com.talvoria.durabilitywarning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PanelTest {
    /**
     * The View Alerts button as the main view draws it; seeing it shows that a view returned to
     * the main one.
     */
    private static final String MAIN_VIEW = "[button] View Alerts at 113,110 200x20";

    /** The alert rows of the list view as drawn. */
    private static List<String> rows(List<String> shown) {
        // "[button] " is 9 characters, so "[button] 70 hits at ..." yields "70".
        return shown.stream().filter(line -> line.matches("\\[button\\] \\d+ hits at .*"))
                .map(line -> line.substring(9, line.indexOf(" hits"))).collect(Collectors.toList());
    }

    @Test
    void keyOpensThePanelWhereAutoSwitchTogglesAndCloseCloses() throws Exception {
        Game.start(null);
        // After the key and one tick, the screen is the first line shown.
        List<String> shown = Game.play("key K", "tick");
        assertEquals("[screen] Durability Alerts", shown.get(0));
        assertTrue(shown.contains("[button] AutoSwitch: §cDisabled at 113,140 200x20"));
        // The click redraws the button as Enabled and writes autoSwitch true to the file.
        assertTrue(Game.play("click AutoSwitch").contains("[button] AutoSwitch: §aEnabled at 113,140 200x20"));
        assertEquals(List.of("true"), Game.saved("autoSwitch"));
        assertEquals(List.of("[screen] closed"), Game.play("click Close"));
    }

    @Test
    void createViewChecksHitsAndSavesTheAlert() throws Exception {
        Game.start(null);
        Game.play("key K", "tick", "click Create Alert");
        // Typing into field 1 redraws the Hits field; abc is kept until Create checks it.
        assertTrue(Game.play("type 1 abc").contains("[field] Hits"));
        assertTrue(Game.play("click Create").contains("[chat] §cOnly numbers are allowed in Hits."));
        // 50 is one of the seeded alerts, so it is refused.
        assertTrue(Game.play("type 1 50", "click Create").contains("[chat] §cAn alert with that hits already exists."));
        List<String> sound = Game.play("type 1 25", "type 2 Hola", "click Sound");
        // One Sound click moves the choice to anvil and plays block.anvil.land.
        assertTrue(sound.containsAll(List.of("[sound] block.anvil.land", "[button] Sound: anvil at 113,165 200x20")));
        assertTrue(Game.play("click Create").contains(MAIN_VIEW));
        // The new alert sits at 25, between 50 and 10, with sound anvil.
        assertEquals(List.of("100", "50", "25", "10"), Game.saved("hits"));
        assertEquals(List.of("orb", "levelup", "anvil", "anvil"), Game.saved("sound"));
        Game.play("click Create Alert");
        assertTrue(Game.play("click Cancel").contains(MAIN_VIEW));
    }

    @Test
    void listViewScrollsDeletesAndGoesBack() throws Exception {
        StringBuilder alerts = new StringBuilder();
        // Builds seven alerts from 70 down to 10, with a comma before each but the first.
        for (int hits = 70; hits > 0; hits -= 10) {
            alerts.append(hits < 70 ? "," : "").append("{\"hits\": " + hits + ", \"message\": \"m\", \"sound\": \"orb\"}");
        }
        Game.start("{\"alerts\": [" + alerts + "]}");
        List<String> shown = Game.play("key K", "tick", "click View Alerts");
        // Only five rows fit; the fill beside them is drawn while there are more alerts than rows.
        assertEquals(List.of("70", "60", "50", "40", "30"), rows(shown));
        assertTrue(shown.contains("[fill] 303,60 307,185 0xFF2A2A2A"));
        Game.play("scroll -1", "scroll -1");
        // With seven alerts the offset stops at 2, so three steps down show the last five rows, 50
        // to 10.
        assertEquals(List.of("50", "40", "30", "20", "10"), rows(Game.play("scroll -1")));
        // X removed 50, the top visible row; six alerts now show 60 to 10, and the file keeps the
        // rest.
        assertEquals(List.of("60", "40", "30", "20", "10"), rows(Game.play("click X")));
        assertEquals(List.of("70", "60", "40", "30", "20", "10"), Game.saved("hits"));
        Game.play("scroll 1");
        // Two steps up stop at the first row, 70.
        assertEquals(List.of("70", "60", "40", "30", "20"), rows(Game.play("scroll 1")));
        // One more delete leaves five alerts, which all fit, so no fill is drawn.
        assertFalse(Game.play("click X").stream().anyMatch(line -> line.startsWith("[fill]")));
        assertTrue(Game.play("click Back").contains(MAIN_VIEW));
    }
}
