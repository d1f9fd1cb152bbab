/*
 * Marks a POJO class or field with the Class it refers to, kept at runtime for reflective lookup.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于 POJO 类及其字段, 指明其引用的类.
 *
 * @see NameAlias
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE, ElementType.FIELD})
public @interface ClassRef {
    // Required, with no default.
    Class<?> value();
}
