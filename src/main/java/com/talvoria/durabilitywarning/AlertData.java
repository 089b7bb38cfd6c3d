/*
 * Mutable holder for one alert's hits count, message text and sound name, stored as JSON by
 * ConfigManager.
 */
package com.talvoria.durabilitywarning;

public class AlertData {
    public int hits;
    public String message;
    public String sound;

    public AlertData(int hits, String message, String sound) {
        this.hits = hits;
        this.message = message;
        this.sound = sound;
    }
}
