// Stand-in for the game's CommandRegistryAccess (class_7157): only handed to the command callbacks.
package net.minecraft;

public class class_7157 {
}
