// Stand-in for Fabric Loader's Environment: marks code that exists only on one side of the game.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
