// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    /**
     * Only template exists here; Minecraft's annotation has more elements.
     */
    String template() default "";
}
