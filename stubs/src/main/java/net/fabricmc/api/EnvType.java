// Stand-in for Fabric Loader's EnvType: which side of the game code runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
