// Stand-in for the game's TextRenderer (class_327): only handed on to widgets and drawing calls.
package net.minecraft;

public class class_327 {
}
