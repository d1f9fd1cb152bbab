/*
 * Checks that instantiateModule refuses a missing class with IllegalArgumentException and a class
 * of an unsuitable type with a RuntimeException.
 */
package app.glide;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ModuleLoaderTest {
    @Test
    public void unknownOrWrongClassesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> ModuleLoader.instantiateModule("no.Such"));
        assertThrows(RuntimeException.class, () -> ModuleLoader.instantiateModule("java.lang.Object"));
    }
}
