// Stand-in for NeoForge's @Mod: marks a class that the loader constructs.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface Mod {
    String value();

    Dist[] dist() default {};
}
