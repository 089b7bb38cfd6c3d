/*
 * Drives the mod through Game with a config holding alerts at 150 and 30 hits left, then damages,
 * repairs and swaps hotbar stacks and checks the lines shown after a set number of ticks. An alert
 * must show once each time the held stack falls to its value. It must stay silent when the value
 * is above the stack's maximum, when another item is held, or when the stack takes no damage. With
 * autoswitch on, a stack left with five hits must be swapped for a better slot.
 */
package com.talvoria.durabilitywarning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AlertTest {
    /**
     * The 150 alert is above the 100 maximum of the stacks given below, so only the 30 alert can
     * fire; its message holds a colour code, a placeholder and an &z that the title shows
     * unchanged.
     */
    private static final String ALERTS_AT_150_AND_30 =
            "{\"alerts\": [{\"hits\": 150, \"message\": \"m\", \"sound\": \"orb\"},"
                    + " {\"hits\": 30, \"message\": \"&cQuedan %dgolpes &z\", \"sound\": \"anvil\"}]}";

    @Test
    void crossingAnAlertShowsItOncePerDrop() throws Exception {
        Game.start(ALERTS_AT_150_AND_30);
        // Damage 60 of 100 leaves 40 hits; 15 more leaves 25, at or below 30, yet nothing shows
        // within four ticks.
        assertEquals(List.of(), Game.play("give 0 pickaxe 100 60", "tick 5", "damage 15", "tick 4"));
        // The fifth tick after the damage shows the alert: &c becomes §c, the placeholder part
        // becomes 25 and &z stays as typed.
        assertEquals(List.of("[title] §cQuedan 25 &z", "[subtitle] ", "[actionbar] §8Durability Alerts §7• §bNimbus",
                "[sound] block.anvil.land"), Game.play("tick"));
        // Falling further to 24 does not repeat it.
        assertEquals(List.of(), Game.play("damage 1", "tick 5"));
        // Repairing 10 lifts the stack to 34, above 30, so falling back to 24 shows the four lines
        // again.
        assertEquals(4, Game.play("damage -10", "tick 5", "damage 10", "tick 5").size());
    }

    @Test
    void alertAboveTheMaximumOtherItemOrUndamageableStackNeverFires() throws Exception {
        Game.start(ALERTS_AT_150_AND_30);
        Game.play("give 0 pickaxe 1000 0", "tick 5");
        // 40 left is above 30, and the 150 alert is above this stack's maximum.
        assertEquals(List.of(), Game.play("give 0 pickaxe 100 60", "tick 5"));
        Game.play("give 1 shovel 100 90", "select 1");
        // A different item at 10 left stays silent.
        assertEquals(List.of(), Game.play("tick 5"));
        Game.play("select 0", "tick 5");
        // A stack with maximum 0, then a pickaxe at 20 left, both stay silent.
        assertEquals(List.of(), Game.play("give 0 pickaxe 0", "tick 5", "give 0 pickaxe 100 80", "tick 5"));
        Game.play("give 2 pickaxe 100 0", "select 2", "tick 5", "select 0");
        // Returning from a full pickaxe in slot 2 to the one at 20 left stays silent.
        assertEquals(List.of(), Game.play("tick 5"));
    }

    @Test
    void autoSwitchMovesToTheSameItemWithMoreThanFiveLeft() throws Exception {
        Game.start(null);
        Game.play("/golpes autoswitch on", "give 0 pickaxe 100 92", "give 1 pickaxe 100 97", "give 2 stick 0",
                "give 4 pickaxe 100 0", "tick 5");
        // Slot 0 falls to 5; slot 1 has only 3 and slot 2 is another item, so slot 4 is chosen
        // over the empty slot 3.
        assertEquals(List.of("[title] §c⚠ LAST 5 HITS ⚠", "[subtitle] §aAutoSwitch Enabled", "[hotbar] selected slot 4"),
                Game.play("damage 3", "tick 5"));
    }

    @Test
    void autoSwitchFallsBackToAnEmptySlot() throws Exception {
        Game.start(null);
        Game.play("/golpes autoswitch on", "give 0 pickaxe 100 92", "give 1 pickaxe 100 97", "tick 5");
        // No pickaxe has more than five left, so the empty slot 2 is selected; the third line
        // shown is that switch.
        assertEquals("[hotbar] selected slot 2", Game.play("damage 3", "tick 5").get(2));
    }
}
