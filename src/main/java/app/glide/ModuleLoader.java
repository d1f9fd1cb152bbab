/*
 * Builds a GlideModule from a class name by reflection: it finds the class, calls its no-argument
 * constructor and checks the built object's type. Every failure ends in an unchecked exception, so
 * callers get either a module or an exception, never null.
 */
package app.glide;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    public static GlideModule instantiateModule(String className) {
        Object result;
        Class<?> clazz;
        try {
            // A missing class becomes an IllegalArgumentException, with the ClassNotFoundException
            // kept as its cause.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            result = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // Never reached, because throwInstantiationError always throws; it makes each catch
            // branch end, so result is definitely assigned below.
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            throw null;
        }
        if (result instanceof GlideModule) {
            return (GlideModule) result;
        }
        // The class loaded and was built, but it is not a GlideModule.
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + result);
    }

    /**
     * Always throws; its void return is why each caller adds a throw after it.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
