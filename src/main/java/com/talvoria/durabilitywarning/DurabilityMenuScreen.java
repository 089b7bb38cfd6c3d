/*
 * Menu screen for editing the alert list in ConfigManager, switching between a main view, a create
 * form and a scrolling list. Every handler that changes currentView, deletes a row or scrolls
 * calls method_25426 again, which rebuilds the widgets for the current view from
 * ConfigManager.alerts, scrollOffset and soundIndex. Edits go straight into ConfigManager.alerts
 * and are written with ConfigManager.save, which also re-sorts the list by hits, highest first.
 * method_25394 draws the title, a scrollbar in the list view and any tempMessage, while
 * method_25401 moves scrollOffset only in the list view.
 */
package com.talvoria.durabilitywarning;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DurabilityMenuScreen extends class_437 {

    /**
     * Chooses which widgets method_25426 builds and which extras method_25394 draws; each new
     * screen starts at MAIN.
     */
    private MenuView currentView = MenuView.MAIN;
    /**
     * Assigned only when the CREATE view is built; the Create button reads them at click time.
     */
    private class_342 hitsBox;
    private class_342 messageBox;

    /**
     * Index into SOUNDS for the next created alert; it is never reset, so a new create form starts
     * on the last chosen sound.
     */
    private int soundIndex = 0;
    /**
     * Index of the first alert row shown in the list view, kept within 0 to max(0, size - 5) by
     * the scroll and delete handlers and reset to 0 by Back.
     */
    private int scrollOffset = 0;

    /**
     * Drawn by renderTempMessage until 2000 ms after tempMessageTime, then set back to null.
     */
    private String tempMessage = null;
    private long tempMessageTime = 0;

    /**
     * Cycle order for the Sound button; the chosen name is what AlertData.sound stores, and each
     * entry has its own case in getSoundFromString.
     */
    private static final String[] SOUNDS = {
            "levelup",
            "anvil",
            "orb",
            "beacon"
    };

    @Environment(EnvType.CLIENT)
    private enum MenuView {
        MAIN,
        CREATE,
        LIST
    }

    public DurabilityMenuScreen() {
        super(class_2561.method_43470("Durability Alerts"));
    }

    /**
     * Handlers below call this again after changing state, so what it builds depends only on
     * currentView, scrollOffset, soundIndex and the ConfigManager fields.
     */
    @Override
    protected void method_25426() {

        // Widget positions are offsets from the screen centre, so a 200-wide widget at centerX -
        // 100 is centred horizontally.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Drops the previous widgets first, so repeated rebuilds do not stack buttons from earlier
        // views.
        method_37067();

        if (currentView == MenuView.MAIN) {

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Create Alert"),
                            button -> {
                                currentView = MenuView.CREATE;
                                method_25426();
                            }
                    )
                    .method_46434(centerX - 100, centerY - 40, 200, 20)
                    .method_46431()
            );

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("View Alerts"),
                            button -> {
                                currentView = MenuView.LIST;
                                method_25426();
                            }
                    )
                    .method_46434(centerX - 100, centerY - 10, 200, 20)
                    .method_46431()
            );

            // Flips the setting, saves it and copies it to
            // DurabilityWarningClient.autoSwitchEnabled, then relabels this button in place
            // instead of rebuilding the screen.
            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("AutoSwitch: " + (ConfigManager.autoSwitch ? "§aEnabled" : "§cDisabled")),
                            button -> {
                                ConfigManager.autoSwitch = !ConfigManager.autoSwitch;
                                ConfigManager.save();
                                DurabilityWarningClient.autoSwitchEnabled = ConfigManager.autoSwitch;
                                button.method_25355(class_2561.method_43470("AutoSwitch: " + (ConfigManager.autoSwitch ? "§aEnabled" : "§cDisabled")));
                            }
                    )
                    .method_46434(centerX - 100, centerY + 20, 200, 20)
                    .method_46431()
            );

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Close"),
                            button -> method_25419()
                    )
                    .method_46434(centerX - 100, centerY + 60, 200, 20)
                    .method_46431()
            );
        }

        if (currentView == MenuView.LIST) {
        // Rows sit 25 px apart from centerY - 60; with 8 alerts and scrollOffset 2, alerts 2 to 6
        // appear at offsets 0, 25, 50, 75 and 100.
        int leftListX = centerX - 80;
        int startY = centerY - 60;

        // The 5-row window is repeated in method_25394 and method_25401.
        // Change them together.
        int maxVisible = 5;

        for (int i = scrollOffset;
                i < ConfigManager.alerts.size() && i < scrollOffset + maxVisible;
             i++) {

                AlertData alert = ConfigManager.alerts.get(i);

                int rowY = startY + (i - scrollOffset) * 25;
                // Copy of i for the lambda, pointing into the list as it was when this row was
                // built; the rebuild after each delete keeps it current.
                int index = i;

                // Label only; its handler does nothing.
                method_37063(
                        class_4185.method_46430(
                                class_2561.method_43470(alert.hits + " hits"),
                                b -> {}
                        )
                        .method_46434(leftListX, rowY, 140, 20)
                        .method_46431()
                );

                method_37063(
                        class_4185.method_46430(
                                class_2561.method_43470("X"),
                                b -> {
                                    // Removes by position, saves, then clamps scrollOffset:
                                    // deleting from 7 alerts at offset 2 leaves 6, maxScroll
                                    // becomes 1, so scrollOffset drops to 1.
                                    ConfigManager.alerts.remove(index);
                                    ConfigManager.save();
                                    int maxScroll = Math.max(0, ConfigManager.alerts.size() - maxVisible);

                                    if (scrollOffset > maxScroll) {
                                        scrollOffset = maxScroll;
                                    }

                                    // Rebuilding is required because the captured indexes of the
                                    // remaining rows have shifted.
                                    method_25426();
                                }
                        )
                        .method_46434(leftListX + 145, rowY, 20, 20)
                        .method_46431()
                );
            }

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Back"),
                            button -> {
                                currentView = MenuView.MAIN;
                                // Reset so the next visit to the list starts at the top.
                                scrollOffset = 0;
                                method_25426();
                            }
                    )
                    .method_46434(centerX - 70, centerY + 95, 140, 20)
                    .method_46431()
            );
        }

        if (currentView == MenuView.CREATE) {

            // Fresh boxes on every CREATE rebuild, so text typed before leaving the form is not
            // kept.
            hitsBox = new class_342(
                    this.field_22793,
                    centerX - 100,
                    centerY - 20,
                    200,
                    20,
                    class_2561.method_43470("")
            );

            messageBox = new class_342(
                    this.field_22793,
                    centerX - 100,
                    centerY + 10,
                    200,
                    20,
                    class_2561.method_43470("")
            );

            hitsBox.method_47404(class_2561.method_43470("Hits"));
            // The filter accepts only digits or empty text, so the box cannot hold signs or
            // letters; the Create handler still requires at least one digit.
            hitsBox.method_1890(text -> text.matches("\\d*"));

            messageBox.method_47404(class_2561.method_43470("Message"));

            method_37063(hitsBox);
            method_37063(messageBox);

            // Advances soundIndex with wrap-around (beacon goes back to levelup), relabels the
            // button and plays the chosen sound at the player's position when a player exists.
            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Sound: " + SOUNDS[soundIndex]),
                            button -> {

                                soundIndex++;
                                if (soundIndex >= SOUNDS.length) {
                                    soundIndex = 0;
                                }

                                button.method_25355(
                                        class_2561.method_43470("Sound: " + SOUNDS[soundIndex])
                                );

                                class_310 client = class_310.method_1551();

                                if (client.field_1724 != null) {
                                    client.field_1724.method_37908().method_8486(
                                            client.field_1724.method_23317(),
                                            client.field_1724.method_23318(),
                                            client.field_1724.method_23321(),
                                            getSoundFromString(SOUNDS[soundIndex]),
                                            class_3419.field_15248,
                                            1.0f,
                                            1.0f,
                                            false
                                    );
                                }
                            }
                    )
                    .method_46434(centerX - 100, centerY + 45, 200, 20)
                    .method_46431()
            );

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Create"),
                            button -> {
                                // The catch swallows every exception, including Integer.parseInt
                                // overflow on digit strings beyond the int range such as
                                // 99999999999, so such a click leaves the form as it is.
                                try {
                                    String hitsText = hitsBox.method_1882();

                                    // Empty text fails here, since the box's filter lets it
                                    // through.
                                    if (!hitsText.matches("\\d+")) {
                                        class_310.method_1551().field_1724.method_7353(
                                                class_2561.method_43470("§cOnly numbers are allowed in Hits."),
                                                false
                                        );
                                        return;
                                    }

                                    int hits = Integer.parseInt(hitsText);
                            String message = messageBox.method_1882();
                            String sound = SOUNDS[soundIndex];

                            // Hits values stay unique: a duplicate is refused with a chat message
                            // and the form stays open.
                            for (AlertData a : ConfigManager.alerts) {
                                if (a.hits == hits) {
                                    class_310.method_1551().field_1724.method_7353(
                                            class_2561.method_43470("§cAn alert with that hits already exists."),
                                            false
                                    );
                                    return;
                                }
                            }

                            ConfigManager.alerts.add(
                                    new AlertData(hits, message, sound)
                            );

                            // save sorts the list by hits descending before writing, so the new
                            // alert lands in that order.
                            ConfigManager.save();

                            currentView = MenuView.MAIN;
                            method_25426();

                        } catch (Exception ignored) {}
                    }
                    )
                    .method_46434(centerX - 100, centerY + 70, 200, 20)
                    .method_46431()
            );

            method_37063(
                    class_4185.method_46430(
                            class_2561.method_43470("Cancel"),
                            button -> {
                                currentView = MenuView.MAIN;
                                method_25426();
                            }
                    )
                    .method_46434(centerX - 100, centerY + 100, 200, 20)
                    .method_46431()
            );
        }
    }

    /**
     * The title is drawn in every view; the list view adds a scrollbar only when more than 5
     * alerts exist.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        context.method_25300(
                this.field_22793,
                "Durability Alerts",
                centerX,
                centerY - 80,
                0xFFFFFF
        );

        if (currentView == MenuView.LIST) {
            int maxVisible = 5;

            if (ConfigManager.alerts.size() > maxVisible) {
                int listHeight = maxVisible * 25;
                int listTop = centerY - 60;

                int barX = centerX + 90;

                context.method_25294(barX, listTop, barX + 4, listTop + listHeight, 0xFF2A2A2A);

                // With 9 alerts and scrollOffset 2, ratio is 2 / 4 = 0.5, so the 16 px thumb sits
                // (125 - 16) * 0.5 = 54 px below listTop; the size check above keeps the divisor
                // positive.
                float ratio = (float) scrollOffset / (ConfigManager.alerts.size() - maxVisible);
                int barHeight = 16;
                int barY = listTop + (int) ((listHeight - barHeight) * ratio);

                context.method_25294(barX, barY, barX + 4, barY + barHeight, 0xFFFFFFFF);
            }
        }

        renderTempMessage(context);
    }

    @Override
    public boolean method_25401(
            double mouseX,
            double mouseY,
            double horizontalAmount,
            double verticalAmount
    ) {

        // Outside the list view the scroll event is passed on unchanged.
        if (currentView != MenuView.LIST) {
            return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }

        int maxVisible = 5;
        int maxScroll = Math.max(0, ConfigManager.alerts.size() - maxVisible);

        // Each event moves exactly one row whatever the size of verticalAmount, and the clamp
        // below keeps the offset between 0 and maxScroll before the rows are rebuilt.
        if (verticalAmount > 0) scrollOffset--;
        if (verticalAmount < 0) scrollOffset++;

        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;

        method_25426();

        return true;
    }

    /**
     * Expiry is checked only while drawing, so tempMessage is cleared on the first frame at least
     * 2000 ms after tempMessageTime.
     */
    private void renderTempMessage(class_332 context) {
        if (tempMessage != null) {
            long time = System.currentTimeMillis() - tempMessageTime;
            if (time < 2000) {
                context.method_25300(
                        this.field_22793,
                        tempMessage,
                        this.field_22789 / 2,
                        this.field_22790 / 2 + 80,
                        0xFF5555
                );
            } else {
                tempMessage = null;
            }
        }
    }

    /**
     * Lower-casing makes the lookup case-insensitive, so "Anvil" maps like "anvil"; unknown names
     * fall back to the levelup sound.
     */
    private class_3414 getSoundFromString(String name) {
        return switch (name.toLowerCase()) {
            case "levelup" -> class_3417.field_14709;
            case "anvil" -> class_3417.field_14833;
            case "orb" -> class_3417.field_14627;
            case "beacon" -> class_3417.field_14703;
            default -> class_3417.field_14709;
        };
    }
}
